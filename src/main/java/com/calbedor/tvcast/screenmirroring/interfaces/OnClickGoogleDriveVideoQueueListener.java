/*
 * Click and delete callbacks for a queued video entry held as a GoogleDriveFile, each with its int
 * position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;

public interface OnClickGoogleDriveVideoQueueListener {
    void onClickVideoQueueItem(GoogleDriveFile item, int position);

    void onDeleteVideoQueueItem(GoogleDriveFile item, int position);
}
