/*
 * Base for SVG elements that carry an android.graphics.Matrix transform, held until release drops
 * it after the superclass cleanup.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

abstract class MatrixBase extends SvgElement implements Transformable {

	private Matrix matrix;

	@Override
	public void release() {
		super.release();
		this.matrix = null;
	}

	@Override
	public void setMatrix(Matrix value) {
		this.matrix = value;
	}

	@Override
	public Matrix getMatrix() {
		return this.matrix;
	}
}
