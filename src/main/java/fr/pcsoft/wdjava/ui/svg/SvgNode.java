/*
 * Base of every SVG tree node, holding a single link to its parent container. setParent expects a
 * node with no parent yet and checks that before storing the new one. getDocument climbs the
 * parent chain until a container answers and returns null for a detached node; release drops the
 * parent link.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgNode implements SvgTreeNode
{
  private static final String strings = decrypt(toChars(""));
  private ChildContainer parent;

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
        k = 20;
        break;
      case 0:
        k = 83;
        break;
      case 1:
        k = 16;
        break;
      case 2:
        k = 85;
        break;
      case 3:
        k = 31;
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
      ac[0] ^= 0x14;
    return ac;
  }

  @Override
  public void release()
  {
    parent = null;
  }

  @Override
  public void setParent(ChildContainer parent)
          throws SvgParseException
  {
    boolean flag;
    flag = this.parent == null;
    DebugLog.check(flag, strings);
    this.parent = parent;
  }

  @Override
  public SvgDom getDocument()
  {
    if (parent != null)
      return parent.getDocument();
    else
      return null;
  }

  @Override
  public final ChildContainer getParent()
  {
    return parent;
  }

  public SvgNode()
  {
  }
}
