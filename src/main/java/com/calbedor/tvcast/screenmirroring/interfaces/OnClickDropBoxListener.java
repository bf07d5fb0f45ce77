/*
 * A single callback that passes a clicked Dropbox Metadata entry and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.dropbox.core.v2.files.Metadata;

public interface OnClickDropBoxListener {
    void onClickFileDropBox(Metadata item, int position);
}
