/*
 * Spinner drawn over a translucent grey rounded rectangle that fills the view. ImageLoadTask
 * builds it and it keeps a reference back to that task.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.utils.UiConstants;

class RoundedProgressBar extends ProgressBar {

    final ImageLoadTask task;

    private Paint paint = new Paint();

    private RectF rect;

    RoundedProgressBar(ImageLoadTask imageLoadTask, Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.task = imageLoadTask;
        this.paint.setColor(-7829368);
        // Calling setAlpha after setColor replaces the colour's alpha with 80 out of 255, leaving
        // the fill translucent.
        this.paint.setAlpha(80);
        this.paint.setStyle(Paint.Style.FILL);
        this.rect = new RectF();
    }

    @Override // android.widget.ProgressBar
    protected synchronized void onDraw(Canvas canvas) {
        // The rectangle is reset on each draw so it follows size changes. The corner radius
        // matches the padding, and the spinner is drawn on top by super.onDraw.
        this.rect.set(0.0f, 0.0f, getWidth(), getHeight());
        float radius = UiConstants.PADDING;
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        super.onDraw(canvas);
    }
}
