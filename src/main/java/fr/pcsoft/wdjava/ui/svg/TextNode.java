/*
 * Tree node holding a piece of character data and the text element that owns it; appendText
 * concatenates onto the current text and treats null as empty, so the first append just stores the
 * given text.
 */
package fr.pcsoft.wdjava.ui.svg;

final class TextNode
  extends SvgNode
  implements MatrixHolder
{
  private SvgText owner;
  private String text;

  public final void setText(String text)
  {
    this.text = text;
  }

  @Override
  public void setOwner(SvgText owner)
  {
    this.owner = owner;
  }

  public final void appendText(String text)
  {
    this.text = (this.text != null ? this.text + text : text);
  }

  public final String getText()
  {
    return this.text;
  }

  public TextNode(String text)
  {
    this.text = text;
  }

  @Override
  public SvgText getOwner()
  {
    return this.owner;
  }
}
