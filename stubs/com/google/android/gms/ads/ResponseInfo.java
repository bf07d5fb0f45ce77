// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): what served an ad (always the stand-in).
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    private final String responseId;
    private final String adapterClassName;
    private final Bundle extras = new Bundle();

    public ResponseInfo(String responseId, String adapterClassName) {
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    public Bundle getResponseExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "ResponseInfo{" + responseId + ", " + adapterClassName + "}";
    }
}
