/*
 * Callbacks for a clicked ImageFile with its position, and for a camera item given as a String.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;

public interface OnClickPhotoListener {
    void onClickPhotoItem(ImageFile imageFile, int position);

    void onClickCameraItem(String item);
}
