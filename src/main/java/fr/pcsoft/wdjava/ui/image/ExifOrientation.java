/*
 * Reads the EXIF orientation value of an image and turns a bitmap to match it. A raw-resource
 * stream or a byte array is first copied to a temporary file, whose path is passed back to
 * getOrientation(String). A real file is read with ExifInterface only when its extension matches
 * one of two entries in STRINGS; any other extension gives 0. Read errors are logged and also give
 * 0, which applyOrientation treats as no change.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.file.FileLocator;
import fr.pcsoft.wdjava.ui.utils.BitmapUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifOrientation {

    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

    // Copies the stream to a temporary file so that its EXIF data can be read.
    private static final int readOrientation(InputStream input) throws IOException {
        int orientation;
        File tempFile = FileLocator.createTempFile("", STRINGS[4]);
        try {
            StreamUtils.copy(input, tempFile);
            orientation = getOrientation(tempFile.getPath());
        } catch (Throwable th) {
            // Deleting before the rethrow means a failed copy or read leaves no temp file behind.
            if (tempFile != null) {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            throw th;
        }
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        return orientation;
    }

    public static final int getOrientation(String filePath) {
        try {
            // A path that opens as a raw resource has no file of its own, so its stream goes
            // through the temp-file copy.
            InputStream openRawResourceStream = ResourceHelper.openRawResourceStream(filePath);
            InputStream input = openRawResourceStream;
            if (openRawResourceStream != null) {
                return readOrientation(new BufferedInputStream(input));
            }
            // The extension comparison ignores case. When tag STRINGS[2] is missing,
            // getAttributeInt falls back to 0.
            String extension = BitmapUtils.getExtension(filePath, 1);
            if (extension != null && (extension.equalsIgnoreCase(STRINGS[3]) || extension.equalsIgnoreCase(STRINGS[1]))) {
                return new ExifInterface(FileLocator.getFile(filePath).getPath()).getAttributeInt(STRINGS[2], 0);
            }
            return 0;
        } catch (IOException e) {
            DebugLog.logError(STRINGS[0], e);
            return 0;
        }
    }

    public static final int getOrientation(byte[] imageData) {
        try {
            // Byte data always goes through the temp-file route, since the path check above does
            // not apply to it.
            return readOrientation(new BufferedInputStream(new ByteArrayInputStream(imageData)));
        } catch (IOException e) {
            DebugLog.logError(STRINGS[0], e);
            return 0;
        }
    }

    /**
     * 2 flips horizontally and 4 flips vertically. 3, 6 and 8 rotate by 180, 90 and 270 degrees. 5
     * and 7 call flipAndRotate with mode 1 and 270 or 90 degrees. Any other value, including 0 and
     * 1, returns the same bitmap object.
     */
    public static final Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        switch (orientation) {
            case 2:
                return BitmapUtils.flipHorizontal(bitmap);
            case 3:
                return BitmapUtils.rotate(bitmap, 180.0d, 0, 0, 0);
            case 4:
                return BitmapUtils.flipVertical(bitmap);
            case 5:
                return BitmapUtils.flipAndRotate(bitmap, 1, 270.0d);
            case 6:
                return BitmapUtils.rotate(bitmap, 90.0d, 0, 0, 0);
            case 7:
                return BitmapUtils.flipAndRotate(bitmap, 1, 90.0d);
            case 8:
                return BitmapUtils.rotate(bitmap, 270.0d, 0, 0, 0);
            default:
                return bitmap;
        }
    }

    // Decodes an XOR-masked string constant.
    private static String decode(char[] buff) {
        for (int i = 0; buff.length > i; i++) {
            char charAt = buff[i];
            int key = 113;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                case 3:
                    key = 107;
                    break;
                case 2:
                    key = 85;
                    break;
            }
            buff[i] = (char) (charAt ^ key);
        }
        return new String(buff).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 'q');
        }
        return charArray;
    }
}
