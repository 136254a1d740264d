/*
 * Releasable paint contract, with two shared PaintValue constants.
 */
package fr.pcsoft.wdjava.ui.svg;

interface PaintSource {
    PaintValue NO_PAINT = new PaintValue(-1, null);
    PaintValue DEFAULT_PAINT = new PaintValue(0, null);
    public abstract void release();
}
