/*
 * Loads a Drawable for an ImageRequest on an AsyncTask and can show a RoundedProgressBar while it
 * runs. Subclasses place the bar through addProgressView and react to it in onProgressShown.
 * setProgressVisible starts the task, onPreExecute attaches the bar, and onPostExecute and
 * onCancelled both call release. If the executor rejects the task, the request runs on the calling
 * thread instead.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.platform.compat.TaskExecutor;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

import java.util.concurrent.RejectedExecutionException;

public abstract class ImageLoadTask extends AsyncTask<Object, Void, Drawable> {

    private static final String ERROR_TAG = decode(toChars(""));

    /**
     * Null when no bar is wanted. It is created in setProgressVisible and cleared by
     * detachProgress.
     */
    private ProgressBar progressBar = null;

    /**
     * Set to null by release, after which doInBackground and getRequestKey both return null.
     */
    private ImageRequest request = null;

    protected abstract void addProgressView(ProgressBar view);

    protected abstract void onProgressShown(ProgressBar view);

    public ImageLoadTask(ImageRequest request) {
        this.request = request;
    }

    private final void attachProgress() {
        if (this.progressBar != null) {
            // The bar is added only when it has no parent, because Android rejects adding a view
            // that already has a parent.
            if (this.progressBar.getParent() == null) {
                addProgressView(this.progressBar);
            }
            onProgressShown(this.progressBar);
        }
    }

    /**
     * Calls onProgressShown again without re-adding the view, and does nothing when there is no
     * bar.
     */
    public final void refreshProgress() {
        if (this.progressBar != null) {
            onProgressShown(this.progressBar);
        }
    }

    /**
     * Clearing the reference lets a later setProgressVisible(true) build a fresh bar.
     */
    public final void detachProgress() {
        if (this.progressBar != null && this.progressBar.getParent() != null) {
            ((ViewGroup) this.progressBar.getParent()).removeView(this.progressBar);
        }
        this.progressBar = null;
    }

    /**
     * The load starts whether show is true or false; show only decides whether a bar is created
     * first.
     */
    public final void setProgressVisible(boolean show) {
        if (show && this.progressBar == null) {
            // The bar is built against the activity returned by ActivityProvider and keeps a link
            // back to this task.
            this.progressBar = new RoundedProgressBar(this, ActivityProvider.getCurrentActivity(), null, android.R.attr.progressBarStyle);
            this.progressBar.setPadding(UiConstants.PADDING, UiConstants.PADDING, UiConstants.PADDING, UiConstants.PADDING);
        }
        try {
            TaskExecutor.getInstance().execute(this, new Object[0]);
        } catch (RejectedExecutionException e) {
            // The executor refused the task: load synchronously instead, without the progress.
            detachProgress();
            // The request runs on the calling thread here, so no AsyncTask callbacks follow and
            // release is not called.
            this.request.run();
        }
    }

    public final void cancelLoad() {
        // The bar is removed first; cancel(true) then lets onCancelled release the request.
        detachProgress();
        cancel(true);
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        attachProgress();
    }

    @Override // android.os.AsyncTask
    protected void onCancelled() {
        release();
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Drawable result) {
        release();
    }

    /**
     * Common end step for both completion and cancellation.
     */
    protected void release() {
        this.request = null;
        detachProgress();
    }

    public final String getRequestKey() {
        if (this.request != null) {
            return this.request.getKey();
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected Drawable doInBackground(Object... args) {
        if (this.request == null) {
            return null;
        }
        this.request.run();
        try {
            return this.request.getResult();
        } catch (Exception ex) {
            DebugLog.logError(ERROR_TAG, ex);
            return null;
        }
    }

    // Decodes an XOR-masked string constant.
    private static String decode(char[] buff) {
        for (int i = 0; buff.length > i; i++) {
            char charAt = buff[i];
            int key = 14;
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 114;
                    break;
            }
            buff[i] = (char) (charAt ^ key);
        }
        return new String(buff).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 14);
        }
        return charArray;
    }
}
