/*
 * A single callback that passes a clicked ImageSearch result and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.model.ImageSearch;

public interface OnClickImageSearchListener {
    void onClickItemImage(ImageSearch imageSearch, int position);
}
