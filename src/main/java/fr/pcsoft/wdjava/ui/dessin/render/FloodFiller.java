/*
 * Replaces a connected region of identical colour with a new colour, directly in the bitmap. fill
 * reads the colour at the start point, and recursiveFloodFill runs a scanline fill driven by an
 * explicit stack of packed coordinates. Each popped point fills its row leftward, then rightward
 * from the next column, and pushes any matching pixel directly above or below.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.utils.LongStack;

class FloodFiller extends BitmapOperation {

	private void recursiveFloodFill(Bitmap source, int targetColor, int x, int y, int dstColor, int w, int h) {
		int x1;
		// Pile des points restant à traiter.
		LongStack stack = new LongStack(1000);
		// Packs x into the high 32 bits and y into the low 32. For example, x=3 and y=5 gives
		// (3<<32)|5. The mask stops a negative y from sign-extending into the x half.
		stack.push((((long) x << 32) | ((long) y & 0x00000000FFFFFFFFL)));
		int p;
		long l;
		while (stack.size() > 0) {
			l = stack.pop();
			x = (int) (l >> 32);
			y = (int) (l & 0x00000000FFFFFFFFL);
			// A point may be pushed several times, so points already recoloured by an earlier span
			// are skipped here.
			if (source.getPixel(x, y) != targetColor) {
				continue;
			}
			x1 = x;
			while (x1 >= 0 && source.getPixel(x1, y) == targetColor) {
				source.setPixel(x1, y, dstColor);
				if (y > 0 && source.getPixel(x1, p = y - 1) == targetColor) {
					stack.push((long) x1 << 32 | (p & 0x00000000FFFFFFFFL));
				}
				if (y < h - 1 && source.getPixel(x1, p = y + 1) == targetColor) {
					stack.push((long) x1 << 32 | (p & 0x00000000FFFFFFFFL));
				}
				x1--;
			}
			// Starts one column right of x, because the leftward loop has already filled x.
			x1 = x + 1;
			while (x1 < w && source.getPixel(x1, y) == targetColor) {
				source.setPixel(x1, y, dstColor);
				if (y > 0 && source.getPixel(x1, p = y - 1) == targetColor) {
					stack.push((long) x1 << 32 | (p & 0x00000000FFFFFFFFL));
				}
				if (y < h - 1 && source.getPixel(x1, p = y + 1) == targetColor) {
					stack.push((long) x1 << 32 | (p & 0x00000000FFFFFFFFL));
				}
				x1++;
			}
		}
	}

	@Override
	public void fill(Bitmap source, int pixelX, int pixelY, int colorValue, int tolerance) {
		int oldColor = source.getPixel(pixelX, pixelY);
		// Without this return, filled pixels would still match the target colour and be pushed
		// again without end.
		if (oldColor == colorValue) return; // rien à modifier

		recursiveFloodFill(source, oldColor, pixelX, pixelY, colorValue, source.getWidth(), source.getHeight());

	}

}
