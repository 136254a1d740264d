/*
 * Text sink that draws each run at the current pen position with the renderer's fill and stroke
 * paints, as its state enables them, then advances the pen by the run's width measured with the
 * fill paint.
 */
package fr.pcsoft.wdjava.ui.svg;

class TextPainter implements TextSink
{
    final SvgRenderer owner;
    private float x;
    private float y;

    public final float getX()
    {
        return x;
    }

    public final void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public void addText(String text)
    {
        if (owner.state.paintStyle.antiAlias)
        {
            if (owner.state.fillEnabled)
                owner.canvas.drawText(text, x, y, owner.state.fillPaint);
            if (owner.state.strokeEnabled)
                owner.canvas.drawText(text, x, y, owner.state.strokePaint);
        }
        // The advance uses the fill paint even when only the stroke is drawn, and happens even
        // when antiAlias is off and nothing is drawn, matching how TextBounds advances.
        x += owner.state.fillPaint.measureText(text);
    }

    public final float getY()
    {
        return y;
    }

    public TextPainter(SvgRenderer owner, float x, float y)
    {
        super();
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
}
