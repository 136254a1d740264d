/*
 * Tree node contract for setting and reading an element's transform matrix.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

interface Transformable extends SvgTreeNode
{
    void setMatrix(Matrix transform);

    Matrix getMatrix();
}
