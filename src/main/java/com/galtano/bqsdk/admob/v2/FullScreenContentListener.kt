/*
 * Optional full-screen ad event hooks; every method has an empty body, so implementers override
 * only the events they need.
 */
package com.galtano.bqsdk.admob.v2

import com.google.android.gms.ads.AdError

interface FullScreenContentListener {
    fun onAdDismissedFullScreenContent(){}
    fun onAdFailedToShowFullScreenContent(adError: AdError){}
    fun onAdShowedFullScreenContent(){}
    fun onAdImpression(){}
    fun onAdClicked(){}
    fun onNavigateToNextScreen(){}
    fun onFailedToLoad(){}
}
