/*
 * A single callback that passes a clicked AudioFile and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;

public interface OnClickAudioListener {
    void onClickAudioItem(AudioFile item, int position);
}
