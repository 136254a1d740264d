package fr.pcsoft.wdjava.ui.svg;

final class SvgMatrixLeaf extends SvgMatrixNode implements SvgNodeContainer {}
