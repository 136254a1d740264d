/*
 * Replaces one fixed string with another in the text it is given. Both strings sit in a static
 * table that is built once when the class loads. format ignores its length and context arguments.
 * The host passed to the constructor is only stored.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class StringResolver implements TextFormatter {

    /**
     * Each literal goes through toChars and then decode when the class loads. In format, index 1
     * is the text searched for and index 0 is its replacement.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars(""))};

    final ResolverHost host;

    StringResolver(ResolverHost host) {
        this.host = host;
    }

    // Decodes an XOR-masked string constant.
    private static String decode(char[] buff) {
        // The array is edited in place. Each char is XORed with a key chosen by its position
        // modulo 5; for example, index 7 gives 7 % 5 = 2, which selects key 89.
        for (int i = 0; buff.length > i; i++) {
            char charAt = buff[i];
            int key = 22;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 23;
                    break;
            }
            buff[i] = (char) (charAt ^ key);
        }
        return new String(buff).intern();
    }

    /**
     * Only a one-character input changes here, XORed with 22 before decode applies its own
     * position key. Longer inputs pass through untouched.
     */
    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 22);
        }
        return charArray;
    }

    @Override // fr.pcsoft.wdjava.ui.datemask.TextFormatter
    public String format(String text, int length, FieldContext context) {
        return StringUtils.replace(text, STRINGS[1], STRINGS[0]);
    }
}
