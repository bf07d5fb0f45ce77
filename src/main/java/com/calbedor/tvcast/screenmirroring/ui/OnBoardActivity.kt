/*
 * Onboarding screen with three ViewPager2 slides, a row of bullet dots and a button that moves to
 * the next slide. The page-change callback keeps the dots, the button label and selectedPage,
 * which the slide adapter also receives, in step with the current page. On the last slide, and on
 * any back press, the user goes to billing or to MainActivity, depending on App.isPurchased() and
 * a splashFollow flag. onResume shows a cached onboarding native ad only to users who have not
 * purchased.
 */
package com.calbedor.tvcast.screenmirroring.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2

import com.galtano.bqsdk.admob.NativeAdManager
import com.galtano.bqsdk.membership.MemberShipNativeAdsResponse
import com.galtano.bqsdk.membership.MemberShipResponse
import com.calbedor.tvcast.screenmirroring.App
import com.calbedor.tvcast.screenmirroring.databinding.ActivityOnBoardBinding
import com.calbedor.tvcast.screenmirroring.membership.NativeDisplayType
import com.calbedor.tvcast.screenmirroring.ui.adapter.OnBoardSlideAdapter

import nativeads.NativeAdsCache

import kotlinx.coroutines.flow.MutableStateFlow

class OnBoardActivity : BaseActivity() {
    private lateinit var binding : ActivityOnBoardBinding
    private val nativeAdManager = NativeAdManager.getInstance()
    /**
     * Holds one TextView per slide. onCreate fills it with slideCount placeholders before initView
     * runs, so setUpIndicator can index it from the start.
     */
    private val dots: MutableList<TextView> = ArrayList()
    /**
     * Used as the page count by the button logic, the label choice and the number of dots.
     */
    private var slideCount = 3
    private var TAG = "Onboarding"

    private val activeIndicatorColor = Color.parseColor("#F57517")   // #f57517
    private val inactiveIndicatorColor = Color.parseColor("#FEEBDD") // #feebdd
    /**
     * Current page index, handed to OnBoardSlideAdapter and updated in onPageSelected. It starts
     * at 0 to match the first page.
     */
    private val selectedPage = MutableStateFlow(0)

    private fun btnClick() {
        binding.btnStart.setOnClickListener {
            // getItem(0) is the current page. With 3 slides, pages 0 and 1 move to the next page
            // with animation, and page 2 takes the exit branch.
            if (getItem(0) < slideCount - 1) {
                binding.viewPager.setCurrentItem(getItem(1), true)
            } else {
                // A user who has not purchased sees showBilling with "splash" when the
                // splashFollow flag is set; in every other case MainActivity opens.
                if (!App.isPurchased()){
                    if(MemberShipResponse.getInstance().splashFollow.isShowSubscriptionAfterOnboarding) {
                        showBilling(
                            MemberShipResponse.getInstance().splashFollow.billingScreen, "splash")
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
                else {
                    startActivity(Intent(this, MainActivity::class.java))
                }

            }
        }
    }

    private fun getItem(i: Int): Int {
        return binding.viewPager.currentItem + i
    }

    private fun initView() {
        binding.viewPager.adapter = OnBoardSlideAdapter(selectedPage)
        // Colors dot 0 before any page callback fires. The list already holds its placeholders, so
        // index 0 is in range.
        setUpIndicator(0)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setUpIndicator(position)
                selectedPage.value = position
                if (position < slideCount - 1) {
                    binding.tvStart.text = "Continue"
                } else {
                    binding.tvStart.text = "Get Started"
                }
            }
        })
    }


    private fun onBackPressedEvents() {
        // Registered with this activity as owner and enabled from the start, so it replaces the
        // default back action. It routes the user the same way as the last-slide button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!App.isPurchased()){
                    if(MemberShipResponse.getInstance().splashFollow.isShowSubscriptionAfterOnboarding) {
                        showBilling(
                            MemberShipResponse.getInstance().splashFollow.billingScreen, "splash")
                    } else {
                        startMainActivity()
                    }
                }
                else {
                    startMainActivity()
                }

            }
        })
    }

    private fun setupIndicator() {
        for (i in dots.indices) {
            dots[i] = TextView(this)
            // &#8226 renders a bullet character.
            dots[i].text = Html.fromHtml("&#8226")
            dots[i].textSize = 35f
            dots[i].setTextColor(inactiveIndicatorColor)
            binding.indicatorLayout.addView(dots[i])
        }
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window,false)
        WindowInsetsControllerCompat(window,window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        binding = ActivityOnBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the bars in
        // edge-to-edge mode.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Must run before initView, whose setUpIndicator(0) call would fail on an empty list.
        for (i in 0  until slideCount) {
            dots.add(TextView(this))
        }
        btnClick()
        initView()
        setupIndicator()
        onBackPressedEvents()
    }

    override fun onResume() {
        super.onResume()
        val isPurchased = App.isPurchased()
        // Checked on each resume so the ad area follows the current purchase state.
        if(isPurchased){
            binding.adContainerView.visibility = View.GONE
        } else {
            binding.adContainerView.visibility = View.VISIBLE
            val adResponse: MemberShipNativeAdsResponse? = NativeAdsCache.getAdsResponse(NativeDisplayType.ONBOARDING)
            if(adResponse!=null) {
                showNativeAds(binding.adContainerView, adResponse)
            }
        }
    }
    /**
     * position must be below dots.size, which holds for every page from 0 to slideCount - 1.
     */
    fun setUpIndicator(position: Int) {
        for (dot in dots.indices) {
            // Set all dots to inactive color
            dots[dot].setTextColor(inactiveIndicatorColor)
        }
        // Set the active color for the selected dot
        dots[position].setTextColor(activeIndicatorColor)
    }

}
