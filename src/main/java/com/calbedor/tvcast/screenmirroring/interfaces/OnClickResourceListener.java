/*
 * A single callback that passes a clicked Resource and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.data.entity.Resource;

public interface OnClickResourceListener {
    void onClickResourceItem(Resource resource, int position);
}
