/*
 * Base for SVG elements that hold child nodes in a lazily created linked list. The list stays null
 * until the first addChild or setChildren, and readers treat null as empty: getChildren returns an
 * empty list, getChildCount returns 0 and getLastChild returns null. release tears the subtree
 * down depth first, releasing each child before clearing and dropping the list.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgContainer
  extends SvgElement
  implements ChildContainer
{
  private static final String strings = decrypt(toChars(""));

  private LinkedList<SvgNode> children;

  // Decodes an obfuscated string with a rotating XOR key
  private static String decrypt(char[] c)
  {
    int j = c.length;
    for (int i = 0; j > i; i++)
    {
      char c1 = c[i];
      int k;
      switch (i % 5)
      {
      default:
        k = 25;
        break;
      case 0:
        k = 103;
        break;
      case 1:
        k = 83;
        break;
      case 2:
        k = 74;
        break;
      case 3:
        k = 70;
        break;
      }
      c[i] = (char)(c1 ^ k);
    }

    return new String(c).intern();
  }

  private static char[] toChars(String s)
  {
    char ac[] = s.toCharArray();
    if (ac.length == 1)
      ac[0] ^= 0x19;
    return ac;
  }

  @Override
  public void addChild(SvgNode child)
          throws SvgParseException
  {
    if (children == null)
      children = new LinkedList<SvgNode>();
    children.add(child);
  }

  public final void setChildren(List<SvgNode> children)
  {
    // setChildren expects a container with no children yet; the check is made before the list is
    // replaced.
    DebugLog.check(this.children == null || this.children.size() == 0, strings);
    // A LinkedList argument is kept as is, so later changes made by the caller show up in this
    // container; any other list is copied into a new LinkedList so getLast stays available.
    this.children = (LinkedList<SvgNode>) ((children instanceof LinkedList) ? children : new LinkedList<SvgNode>(children));
  }

  @Override
  public List<SvgNode> getChildren()
  {
    if (children != null)
      return children;
    // Collections.emptyList is immutable, so callers must not add through the list returned while
    // no child exists.
    return Collections.emptyList();
  }

  public final int getChildCount()
  {
    if (children != null)
      return children.size();
    return 0;
  }

  public final SvgNode getLastChild()
  {
    if (children != null)
      return children.getLast();
    return null;
  }

  @Override
  public void release()
  {
    super.release();
    if (children != null)
    {
      for (SvgNode svgNode : children)
        svgNode.release();
      children.clear();
      children = null;
    }
  }

  public SvgContainer()
  {
    children = null;
  }
}
