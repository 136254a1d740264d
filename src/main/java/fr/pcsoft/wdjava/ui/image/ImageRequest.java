/*
 * Base for a task that produces a Drawable from some image source, carrying ImageOptions that
 * start as ImageFactory defaults. Subclass constructors may replace those options. prepare forces
 * exact-size decoding before the base preparation. loadDrawable runs the task on the calling
 * thread and returns its result, or null after logging a failure.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.CallableTask;

public abstract class ImageRequest extends CallableTask<Drawable> {

    private static final String ERROR_TAG = decode(toChars(""));

    protected ImageOptions options = ImageFactory.createDefaultOptions();

    /**
     * ImageLoadTask.getRequestKey passes this value on, and a subclass may return null.
     */
    public abstract String getKey();

    @Override // fr.pcsoft.wdjava.core.utils.CallableTask
    protected void prepare() {
        // Overrides any earlier setSize or setRequestedSize that passed false for exactSize.
        ImageOptions.setExactSize(this.options, true);
        super.prepare();
    }

    public final Drawable loadDrawable() {
        Drawable result = null;
        try {
            // Any exception from run or getResult lands in the catch below, so callers only ever
            // see null on failure.
            run();
            result = getResult();
        } catch (Exception e) {
            DebugLog.logError(ERROR_TAG, e);
        }
        return result;
    }

    // Decodes an XOR-masked string constant.
    private static String decode(char[] buff) {
        for (int i = 0; buff.length > i; i++) {
            char charAt = buff[i];
            int key = 41;
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 9;
                    break;
            }
            buff[i] = (char) (charAt ^ key);
        }
        return new String(buff).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ ')');
        }
        return charArray;
    }
}
