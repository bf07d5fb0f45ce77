/*
 * Callbacks for a clicked VideoFile with its position, and for a camera item given as a String.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;

public interface OnClickVideoListener {
    void onClickVideoItem(VideoFile videoFile, int position);

    void onClickCameraItem(String item);
}
