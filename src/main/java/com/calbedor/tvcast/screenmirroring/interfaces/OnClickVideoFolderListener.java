/*
 * A single callback that passes a clicked video folder Directory and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;

public interface OnClickVideoFolderListener {
    void onClickFolderItem(Directory item, int position);
}
