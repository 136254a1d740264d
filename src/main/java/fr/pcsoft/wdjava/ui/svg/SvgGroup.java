package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * A container that adds only a transform matrix, which the renderer reads through getMatrix;
 * release clears the children first, then the matrix.
 */
class SvgGroup extends SvgContainer implements Transformable {
		private Matrix transform	= null;

		@Override
		public void release()
		{
		    super.release();
		    transform = null;
		}

		@Override
		public void setMatrix(Matrix mtx)
		{
			transform = mtx;
		}

		@Override
		public Matrix getMatrix()
		{
			return transform;
		}

}
