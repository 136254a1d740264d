/*
 * Image request that loads a Drawable from a path through ImageFactory.fromPath and uses that path
 * as its key.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public class PathImageRequest extends ImageRequest {

    private String path = null;

    public PathImageRequest(String path, ImageOptions options) {
        this.path = path;
        this.options = options;
    }

    @Override // fr.pcsoft.wdjava.ui.image.ImageRequest
    public String getKey() {
        // Two requests for the same path therefore report the same key.
        return this.path;
    }

    @Override
    public Drawable call() throws Exception {
        return ImageFactory.fromPath(this.path, this.options);
    }
}
