/*
 * The same click and delete callbacks as the audio queue, but for Dropbox Metadata entries.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.dropbox.core.v2.files.Metadata;

public interface OnClickDropBoxAudioQueueListener {
    void onClickAudioQueueItem(Metadata item, int position);

    void onDeleteAudioQueueItem(Metadata item, int position);
}
