/*
 * A singleton that queues a download of a given URL with the system DownloadManager, using the
 * Activity passed most recently.
 */
package com.veltevio.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Downloads a new package of the game through Android's DownloadManager.
 */
public class UpdateManager {
    private static UpdateManager sInstance = null;
    private Activity mActivity;

    public static UpdateManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        // The activity is replaced on every getInstance call, so startUpdate always uses the
        // latest one.
        sInstance.mActivity = activity;
        return sInstance;
    }

    public void startUpdate(String url) {
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // This only enqueues the request and returns without waiting; no destination or
        // notification is set on the request.
        manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
    }
}
