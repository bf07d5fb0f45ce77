/*
 * A single callback that passes the Language the user clicked and its int position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.model.Language;

public interface OnLanguageListener {
    void onLanguageClick(Language language, int position);
}
