package fr.pcsoft.wdjava.ui.svg;

interface MatrixHolder extends SvgTreeNode
{
    void setOwner(MatrixShape presentationNode);

    MatrixShape getOwner();
}
