/*
 * Image request that turns an in-memory byte array into a Drawable through ImageFactory.fromBytes,
 * using the options it was given.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public class ByteArrayImageRequest extends ImageRequest {

    private byte[] data = null;

    public ByteArrayImageRequest(byte[] data, ImageOptions options) {
        this.data = data;
        this.options = options;
    }

    @Override // fr.pcsoft.wdjava.ui.image.ImageRequest
    public String getKey() {
        // There is no key, so ImageLoadTask.getRequestKey reports null for a task built on this
        // request.
        return null;
    }

    @Override
    public Drawable call() throws Exception {
        return ImageFactory.fromBytes(this.data, this.options);
    }
}
