/*
 * Callbacks for an AudioFile queue entry, one for a click and one for a delete, each with the
 * entry's int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;

public interface OnClickAudioQueueListener {
    void onClickAudioQueueItem(AudioFile item, int position);

    void onDeleteAudioQueueItem(AudioFile item, int position);
}
