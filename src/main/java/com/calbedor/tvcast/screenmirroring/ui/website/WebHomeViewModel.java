/*
 * Passes open-site and remove-history requests from the view to whichever listeners were
 * registered through the two setters. Each setter replaces the previous listener. Calls made while
 * no listener is set are dropped without effect.
 */
package com.calbedor.tvcast.screenmirroring.ui.website;

import androidx.lifecycle.ViewModel;

public class WebHomeViewModel extends ViewModel {
    private OpenSiteListener onOpenSiteListener;
    private RemoveHistoryListener onRemoveHistoryListener;

    public void openSite(String site) {
        if (this.onOpenSiteListener != null) {
            this.onOpenSiteListener.onOpen(site);
        }
    }

    public void removeHistory(int position) {
        if (this.onRemoveHistoryListener != null) {
            this.onRemoveHistoryListener.onRemove(position);
        }

    }

    public void setOnOpenSite(OpenSiteListener onOpenSiteListener) {
        this.onOpenSiteListener = onOpenSiteListener;
    }

    public void setOnRemoveHistory(RemoveHistoryListener onRemoveHistoryListener) {
        this.onRemoveHistoryListener = onRemoveHistoryListener;
    }

    public interface OpenSiteListener {
        void onOpen(String site);
    }

    public interface RemoveHistoryListener {
        void onRemove(int position);
    }
}
