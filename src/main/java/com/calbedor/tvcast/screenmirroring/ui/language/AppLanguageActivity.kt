/*
 * Lets the user pick the app language from a list, stores it, then moves on to onboarding or the
 * main screen. One MutableStateFlow is handed to LanguageItemAdapter, and saveLanguage stores
 * whatever value it holds at that moment. The Save button and the back gesture both go through
 * saveLanguage, so backing out saves too. On every start a native ad fills the ad container unless
 * the user is pro.
 */
package com.calbedor.tvcast.screenmirroring.ui.language

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtano.bqsdk.adapter.LanguageItemAdapter
import com.galtano.bqsdk.databinding.ActivityLanguageBinding
import com.galtano.bqsdk.interfaces.OnActionSplash
import com.galtano.bqsdk.manager.AppLanguageManager
import com.galtano.bqsdk.manager.LanguageId
import com.calbedor.tvcast.screenmirroring.App
import com.calbedor.tvcast.screenmirroring.membership.NativeDisplayType
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity
import com.calbedor.tvcast.screenmirroring.ui.MainActivity
import com.calbedor.tvcast.screenmirroring.ui.OnBoardActivity
import adconfig.NativeAdsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import android.os.Bundle

class AppLanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding

    /**
     * Starts at the stored app language, or English when getAppLanguage returns null.
     */
    private val selectedLanguage =
        MutableStateFlow(AppLanguageManager.getAppLanguage() ?: LanguageId.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn under the system bars, both bars are hidden, and a swipe brings them
        // back only briefly.
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rcvLanguages.adapter =
            LanguageItemAdapter(AppLanguageManager.supportedLanguages, selectedLanguage)
        binding.btnSave.setOnClickListener {
            saveLanguage()
        }
        // The callback is enabled from the start, so back never simply finishes this screen; it
        // saves and navigates like Save does.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveLanguage()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Pro users get no ad and the container is hidden; otherwise an ad is shown only when a
        // LANGUAGE response is returned, and with null nothing changes.
        if (App.isPro()) {
            binding.adViewContainer.visibility = View.GONE
        } else {
            NativeAdsConfig.getNativeAdsResponse(NativeDisplayType.LANGUAGE)?.let { res ->
                Log.d("AppLanguage", "onStart: showNativeAdsWithAdChoice")
                showNativeAdsWithAdChoice(
                    binding.adViewContainer,
                    binding.nativeAdsView,
                    res
                )
            }
        }
    }

    fun saveLanguage() {
        // The choice is stored before any navigation, so the next screen already starts with the
        // new language set.
        AppLanguageManager.setAppLanguage(selectedLanguage.value)
        // The extra is false when absent; only when it is true does handCheckSplashFollowLanguage
        // pick between onboarding and the main screen.
        val previousShowLanguage = intent.getBooleanExtra("bq_language_splash", false)
        if (previousShowLanguage) {
            handCheckSplashFollowLanguage(object : OnActionSplash {
                override fun showOnboarding() {
                    startActivity(
                        Intent(
                            this@AppLanguageActivity,
                            OnBoardActivity::class.java
                        ).apply {
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, this
                            // one included, so back from onboarding cannot return here.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                }

                // onBilling and showLanguageChoose do nothing, so if the helper picks either of
                // them this screen stays open.
                override fun onBilling() {
                }

                override fun onNextScreen() {
                    startActivity(
                        Intent(
                            this@AppLanguageActivity,
                            MainActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }

                override fun showLanguageChoose() {
                }
            })
        } else {
            // Opened from anywhere other than the splash flow, the screen always goes straight to
            // the main screen in a fresh task.
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }
}
