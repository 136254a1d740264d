/*
 * Decoding options that add a target size, scale, effect, mutability, EXIF orientation and a flag
 * bit set to BitmapFactory.Options. Callers set a target size from a view or from numbers, and
 * computeSampleSize compares it with outWidth and outHeight to pick inSampleSize. After decoding,
 * transform applies scale, effect, a mutable copy and orientation, in that order, when
 * needsTransform reports work. copy returns a shallow clone.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exceptions.MessageException;
import fr.pcsoft.wdjava.core.annotations.AndroidVersion;
import fr.pcsoft.wdjava.platform.compat.TaskExecutor;
import fr.pcsoft.wdjava.ui.utils.BitmapUtils;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

public class ImageOptions extends BitmapFactory.Options implements Cloneable {

    private static final String ERROR_TAG = decode(toChars(""));

    /**
     * Single-bit values combined in flags. This class itself sets only the value 16 (FLAG_SCALE),
     * in setRequestedSize.
     */
    public static final int FLAG_SAMPLE = 1;

    public static final int FLAG_ROTATE = 2;

    public static final int FLAG_CROP = 4;

    public static final int FLAG_FILTER = 8;

    public static final int FLAG_SCALE = 16;

    public boolean autoSize = true;

    public boolean cacheDisabled = false;

    /**
     * Stays -1 until a size is set. computeSampleSize and isResizeNeeded treat 0 or less as no
     * target.
     */
    private int targetWidth = -1;

    private int targetHeight = -1;

    private boolean exactSize = false;

    public int scale = 1;

    public int effect = 0;

    /**
     * Changed through setMutable, which also passes the value to TaskExecutor.
     */
    private boolean mutable = false;

    public boolean applyOrientation = false;

    /**
     * transform uses this only when applyOrientation is true and the value is above 0.
     */
    public int orientation = 0;

    public int quality = -1;

    /**
     * A value other than 1 here, or in rows, turns off exact resizing in isResizeNeeded.
     */
    public int columns = 1;

    public int rows = 1;

    private int flags = 0;

    public ImageOptions() {
        // Stops BitmapFactory from scaling for density; the density test in needsTransform only
        // counts if inScaled is later set back to true.
        this.inScaled = false;
    }

    // Package access to the private sizing state.
    static boolean isExactSize(ImageOptions options) {
        return options.exactSize;
    }

    /**
     * Returns the stored value, so the call can sit inside an expression.
     */
    static boolean setExactSize(ImageOptions options, boolean exactSize) {
        options.exactSize = exactSize;
        return exactSize;
    }

    static int getTargetWidth(ImageOptions options) {
        return options.targetWidth;
    }

    static int getTargetHeight(ImageOptions options) {
        return options.targetHeight;
    }

    static boolean needsResize(ImageOptions options) {
        return options.isResizeNeeded();
    }

    public void applySampleSize() {
        this.inSampleSize = computeSampleSize();
    }

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when there is no positive
     * target or the image already fits. For example, 4000×3000 for a 1000×1000 target gives
     * max(round(3.0), round(4.0)) = 4. Rounding can also give 1: 1400×1400 gives round(1.4) = 1.
     */
    public int computeSampleSize() {
        int sampleSize = 1;
        if (this.targetWidth > 0 && this.targetHeight > 0 && (this.outWidth > this.targetWidth || this.outHeight > this.targetHeight)) {
            sampleSize = Math.max(Math.round((float) this.outHeight / this.targetHeight), Math.round((float) this.outWidth / this.targetWidth));
        }
        return sampleSize;
    }

    private final boolean isResizeNeeded() {
        // Exact resizing needs exactSize, a positive target and a single cell, with columns and
        // rows both equal to 1.
        return this.exactSize && this.targetWidth > 0 && this.targetHeight > 0 && this.columns == 1 && this.rows == 1;
    }

    public final void setSizeFromView(View view, boolean exactSize) {
        this.targetWidth = ViewUtils.getViewWidth(view);
        this.targetHeight = ViewUtils.getViewHeight(view);
        this.exactSize = exactSize;
    }

    public final void setSize(int width, int height, boolean exactSize) {
        this.targetWidth = width;
        this.targetHeight = height;
        this.exactSize = exactSize;
    }

    public final void setMutable(boolean mutable) {
        this.mutable = mutable;
        // A MessageException from TaskExecutor is ignored, and the field keeps the new value
        // either way.
        try {
            TaskExecutor.getInstance().setMutable(this, this.mutable);
        } catch (MessageException e) {
        }
    }

    public final void setApplyOrientation(boolean apply) {
        // Below the ECLAIR level the call is a no-op and the flag keeps its old value.
        if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.ECLAIR.getNumero())) {
            return;
        }
        this.applyOrientation = apply;
    }

    public final void setRequestedSize(int width, int height) {
        // Sets FLAG_SCALE, stores the size without exact resizing, and turns autoSize off.
        setFlag(16, true);
        setSize(width, height, false);
        this.autoSize = false;
    }

    public final void setFlag(int flag, boolean set) {
        // flag ^ -1 is the bitwise complement; for example, clearing 16 from 24 gives 24 & ~16 =
        // 8.
        this.flags = set ? this.flags | flag : this.flags & (flag ^ -1);
    }

    public final boolean hasFlag(int flag) {
        // True only when every bit of flag is set, so hasFlag(FLAG_SAMPLE | FLAG_CROP) needs both
        // bits.
        return (this.flags & flag) == flag;
    }

    public final boolean needsTransform() {
        return this.scale != 1 || this.effect != 0 || isResizeNeeded() || this.mutable || this.applyOrientation || (this.inDensity != 0 && this.inDensity != this.inTargetDensity && this.inScaled);
    }

    /**
     * Returns src unchanged when it is null or when needsTransform is false. Resize and density
     * are counted by needsTransform but add no step here.
     */
    public Bitmap transform(Bitmap src) {
        Bitmap result = src;
        if (result != null && needsTransform()) {
            if (this.scale != 1) {
                result = BitmapUtils.scale(result, this.scale);
            }
            if (this.effect != 0) {
                result = BitmapUtils.applyEffect(result, this.effect);
            }
            // Converts only when the bitmap is not already mutable.
            if (this.mutable && !result.isMutable()) {
                result = BitmapUtils.toMutable(result);
            }
            // Orientation is applied last, after scale, effect and the mutable copy.
            if (this.applyOrientation && this.orientation > 0) {
                result = ExifOrientation.applyOrientation(result, this.orientation);
            }
        }
        return result;
    }

    public final ImageOptions copy() {
        ImageOptions imageOptions = null;
        try {
            // Object.clone copies fields shallowly. On CloneNotSupportedException the error is
            // logged and null is returned.
            imageOptions = (ImageOptions) clone();
        } catch (CloneNotSupportedException e) {
            DebugLog.logError(ERROR_TAG, e);
        }
        return imageOptions;
    }

    // Decodes an XOR-masked string constant.
    private static String decode(char[] buff) {
        for (int i = 0; buff.length > i; i++) {
            char charAt = buff[i];
            int key = 38;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 65;
                    break;
            }
            buff[i] = (char) (charAt ^ key);
        }
        return new String(buff).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ '&');
        }
        return charArray;
    }
}
