/*
 * Full-screen activity that shows one native ad, with a close button held disabled for five
 * seconds. onCreate hides the status and navigation bars and inflates the ad layout. It then
 * starts CloseCountDownTimer, puts a shimmer layout in the ad container and asks NativeAdManager
 * to load the splashFollow full-native ad id into that container. Last, it reports the show to
 * AdsManager. The timer is kept in a field so onDestroy can cancel it.
 */
package com.calbedor.tvcast.screenmirroring.membership.admob

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.galtano.bqsdk.admob.NativeAdManager
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.databinding.BgsdkFragmentFullNativeAdBinding
import com.galtano.bqsdk.databinding.BgsdkNativeSmallShimmerLayoutBinding
import com.galtano.bqsdk.databinding.NativeAdFullScreenBinding
import com.galtano.bqsdk.membership.MemberShipResponse

class FullNativeActivity : AppCompatActivity() {
    /**
     * Kept so onDestroy can cancel a countdown that is still running when the activity goes away;
     * otherwise onFinish could still touch this activity's views.
     */
    var mCountDownTimerClose: CountDownTimer? = null

    private fun startTimerClose(binding: BgsdkFragmentFullNativeAdBinding) {

        binding.apply {
            // Stays disabled until CloseCountDownTimer.onFinish enables it, so the ad cannot be
            // dismissed during the countdown.
            btnClose.isEnabled = false
        }
        mCountDownTimerClose = CloseCountDownTimer(binding).apply { start() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.hide(WindowInsetsCompat.Type.statusBars())
        // A swipe from a screen edge shows the hidden bars for a short time only.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        val fullNativeBinding = BgsdkFragmentFullNativeAdBinding.inflate(layoutInflater)
        // Close only calls AdsManager.loadFullNative; nothing in this activity finishes itself
        // here.
        fullNativeBinding.btnClose.setOnClickListener {
            AdsManager.getInstance().loadFullNative()
        }
        setContentView(fullNativeBinding.root)
        startTimerClose(fullNativeBinding)
        val adViewContainer = fullNativeBinding.adViewContainer
        showNativeAds(adViewContainer)

        AdsManager.getInstance().setFullNativeShow()
    }

    override fun onDestroy() {
        mCountDownTimerClose?.cancel()
        mCountDownTimerClose = null
        super.onDestroy()
    }
    fun showNativeAds(viewBinding: ViewGroup) {
        val shimmerLayout = BgsdkNativeSmallShimmerLayoutBinding.inflate(LayoutInflater.from(this))
        viewBinding.removeAllViews() // Clear previous ads
        viewBinding.addView(shimmerLayout.root) // Add shimmer layout
        val nativeAdFullScreen = NativeAdFullScreenBinding.inflate(LayoutInflater.from(this))

        val splashFollow = MemberShipResponse.getInstance().splashFollow

        NativeAdManager.getInstance().loadAndShowAd(
            this,
            splashFollow.fullNativeAdsId,
            nativeAdFullScreen.root,
            viewBinding,
            0
        )
    }
}
