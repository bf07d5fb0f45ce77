/*
 * A single callback that passes a clicked GoogleDriveFile and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;

public interface OnClickGoogleDriveListener {
    void onClickFileGoogleDrive(GoogleDriveFile item, int position);
}
