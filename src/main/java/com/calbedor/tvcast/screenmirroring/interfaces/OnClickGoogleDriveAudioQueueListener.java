/*
 * Click and delete callbacks for a queued audio entry held as a GoogleDriveFile, each with its int
 * position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;

public interface OnClickGoogleDriveAudioQueueListener {
    void onClickAudioQueueItem(GoogleDriveFile item, int position);

    void onDeleteAudioQueueItem(GoogleDriveFile item, int position);
}
