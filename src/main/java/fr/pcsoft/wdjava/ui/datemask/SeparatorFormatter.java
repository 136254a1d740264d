/*
 * Swaps one constant string for another in inserted text; both constants are rebuilt once at class
 * load by toChars followed by decrypt.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class SeparatorFormatter implements TextFormatter {
    private static final String[] constants = new String[]{
        decrypt(toChars("")),
        decrypt(toChars(""))
    };
    final ResolverHost host;

    SeparatorFormatter(ResolverHost host) {
        this.host = host;
    }

    /**
     * Only a one-character input is changed, XORed with 1 in place, and the same array goes on to
     * decrypt.
     */
    private static char[] toChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (1 ^ chars[0]);
        }

        return chars;
    }

    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char ch = chars[i];
            byte key;
            // Keys cycle by index modulo 5, e.g. index 7 takes key 71; a one-char input ends XORed
            // by 1 then 90, a net 91.
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 1;
            }

            chars[i] = (char) (ch ^ key);
        }

        return (new String(chars)).intern();
    }

    @Override
    public String format(String text, int textLength, FieldContext context) {
        // Replaces occurrences of constants[1] with constants[0]; textLength and context are
        // unused here.
        return StringUtils.replace(text, constants[1], constants[0]);
    }
}
