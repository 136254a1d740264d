/*
 * Swaps one constant string for another in inserted text; both constants are built once at class
 * load, each through toChars and then decrypt.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class QuoteFormatter implements TextFormatter {
    private static final String[] constants = new String[]{
        decrypt(toChars("")),
        decrypt(toChars(""))
    };
    final ResolverHost host;

    QuoteFormatter(ResolverHost host) {
        this.host = host;
    }

    /**
     * A one-character input is XORed with 109 in place; the array is then rewritten by decrypt.
     */
    private static char[] toChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (109 ^ chars[0]);
        }

        return chars;
    }

    private static String decrypt(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char ch = chars[i];
            byte key;
            // Indexes 2 and 3 share key 117, so index 7 uses 117; a one-char input ends XORed by
            // 109 then 33, a net 76.
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                case 3:
                    key = 117;
                    break;
                default:
                    key = 109;
            }

            chars[i] = (char) (ch ^ key);
        }

        return (new String(chars)).intern();
    }

    @Override
    public String format(String text, int textLength, FieldContext context) {
        // Replaces occurrences of constants[1] with constants[0], regardless of textLength and
        // context.
        return StringUtils.replace(text, constants[1], constants[0]);
    }
}
