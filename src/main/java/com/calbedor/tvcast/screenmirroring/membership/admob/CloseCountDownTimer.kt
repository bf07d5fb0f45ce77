/*
 * Counts down five seconds on a close label, then swaps it for a close icon and enables the close
 * button.
 */
package com.calbedor.tvcast.screenmirroring.membership.admob

import android.os.CountDownTimer
import android.view.View

import com.galtano.bqsdk.databinding.BgsdkFragmentFullNativeAdBinding

class CloseCountDownTimer(private val binding: BgsdkFragmentFullNativeAdBinding) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds the remaining time up to whole seconds: 4,200 ms left shows 5, and 300 ms left
        // shows 1.
        binding.tvClose.text = ((millisUntilFinished / 1000) + 1).toString()
    }

    override fun onFinish() {
        binding.apply {
            closeLayout.visibility = View.INVISIBLE
            ivClose.visibility = View.VISIBLE
            btnClose.isEnabled = true
        }
    }
}
