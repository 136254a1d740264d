/*
 * Group node that must sit inside a ShapeContainer and remembers the SvgText it belongs to. When
 * the group is attached, setParent checks the parent type and then picks the owner. If the parent
 * is the SvgText itself, that text becomes the owner. Otherwise the owner is copied from the
 * parent group, so every nested group points at the same enclosing text. Parsing code can reach
 * the text from any depth without walking up the tree.
 */
package fr.pcsoft.wdjava.ui.svg;

final class MatrixGroup extends ShapeContainer implements MatrixHolder {
    /**
     * Built once at class load and thrown by setParent when the parent is not a ShapeContainer.
     */
    private static final String errorMessage;
    private SvgText matrix = null;
    static {
        char[] string = stringToChars("");
        char[] data = string;
        int length = string.length;

        int i=0;
        while (length>i) {
            char c = string[i];
            int iToggle=i;
            char c2 = c;
            final int xorValue;
            switch (iToggle % 5) {
                case 0:
                    xorValue = 95;
                    break;
                case 1:
                    xorValue = 89;
                    break;
                case 2:
                    xorValue = 107;
                    break;
                case 3:
                    xorValue = 47;
                    break;
                default:
                    xorValue = 123;
                    break;
            }
            data[iToggle]=(char)(c2^xorValue);
            i++;
        }
        errorMessage = new String(data).intern();
    }
    private static char[] stringToChars(String strId) {
        char[] data = strId.toCharArray();
        if (data.length == 1) {
            data[0] ^= 0x7b;
        }
        return data;
    }

    @Override
    public void release() {
        super.release();
        this.matrix = null;
    }
    @Override
    public void setOwner(SvgText value) {
        this.matrix = value;
    }
    @Override
    public void setParent(ChildContainer parent) throws SvgParseException {
        // The superclass records the parent before the type check runs.
        super.setParent(parent);
        if (!(parent instanceof ShapeContainer)) {
            throw new SvgParseException(errorMessage);
        }

        if (parent instanceof SvgText) {
            this.setOwner((SvgText)parent);
        } else {
            // A ShapeContainer parent that is not SvgText must implement MatrixHolder, or this
            // cast throws ClassCastException.
            this.setOwner(((MatrixHolder)parent).getOwner());
        }

    }
    @Override
    public SvgText getOwner() {
        return this.matrix;
    }
}
