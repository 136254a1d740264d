/*
 * Text container that also carries its own android.graphics.Matrix transform; MatrixGroup children
 * take it as their owner.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

final class SvgText extends ShapeContainer implements Transformable {

   private Matrix matrix;

   @Override
   public void release() {
      super.release();
      matrix = null;
   }

   @Override
   public void setMatrix(Matrix value) {
      matrix = value;
   }

   @Override
   public Matrix getMatrix() {
      return matrix;
   }
}
