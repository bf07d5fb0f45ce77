/*
 * Hosts a two-page video picker: a ViewPager holds the all-videos fragment at index 0 and the
 * album fragment at index 1, and the pill buttons, the page-change listener and the search bar all
 * act on whichever page is current. Search text goes from the EditText watcher through
 * onTextSearch to the current fragment's own onTextSearch. A page change closes and clears the
 * search bar. Non-VIP users get a native ad below the pager and an interstitial before leaving
 * through the exit dialog. The cast icon is refreshed in onResume from the shared StreamingManager
 * device, so it reflects connections made on the device screen.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import java.util.Objects;

public class VideoActivity extends BaseActivity{
    public ActivityVideoBinding binding;
    /**
     * Kept so onTextSearch can call the exact fragment instances added to the adapter; both are
     * assigned in setupViewPager, which onCreate runs before clickButton wires any listener that
     * reads them.
     */
    public VideoItemFragment mVideoItemFragment;
    public VideoAlbumFragment mVideoAlbumFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("select_video_page","screen");

        // Must run before clickButton, because the pill buttons, search handlers and page listener
        // all use the pager and the two fragment fields it fills.
        setupViewPager();

        // VIP users get no ad container at all; for others a fresh native ad layout is inflated
        // and handed with the container to NativeAdManager, using the ad unit id read from remote
        // config.
        if(App.getPrefManager().isVipMember()){
            binding.adViewContainer.setVisibility(View.GONE);
        }
        else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdBinding nativeAdBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(VideoActivity.this, RemoteConfig.getString("native_ad_video_unit_id"),nativeAdBinding.getRoot(),binding.adViewContainer);
        }
        // Listeners are attached last, after the binding, pager and ad setup they depend on exist.
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done here rather than in onCreate so the cast icon and premium button update after
        // returning from the device or billing screens.
        initView();
    }

    public void clickButton() {
        // An enabled callback takes over system back: with the remote flag "on_back_press" true,
        // back goes through the confirm dialog, otherwise the activity finishes at once.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                    if (RemoteConfig.getBoolean("on_back_press")) {
                        new ConfirmExitDialog(VideoActivity.this, new ConfirmExitDialog.OnClickListener() {
                            @Override
                            public void actionExit() {
                                // VIP users finish immediately; others see the interstitial first,
                                // and the activity finishes only once onNavigateToNextScreen is
                                // called back.
                                if (App.getPrefManager().isVipMember()) {
                                    finish();
                                } else {
                                    InterstitialAdManager.getInstance().showAd(VideoActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                        @Override
                                        public void onNavigateToNextScreen() {
                                            finish();}});
                                }
                            }

                            @Override
                            public void actionCancel() {

                            }
                        }).show();
                    }
                else finish();
            }
        });
        // The toolbar back button always shows the confirm dialog, whatever the remote flag that
        // gates the system back path says.
        binding.btnBack.setOnRippleCompleteListener(rippleView -> {
            new ConfirmExitDialog(VideoActivity.this, new ConfirmExitDialog.OnClickListener() {
                @Override
                public void actionExit() {
                    if (App.getPrefManager().isVipMember()) {
                        finish();
                    } else {
                        InterstitialAdManager.getInstance().showAd(VideoActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                            @Override
                            public void onNavigateToNextScreen() {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void actionCancel() {

                }
            }).show();
        });

        binding.btnPremium.setOnClickListener(view -> startBillingActivity());

        binding.btnCast.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("select_video_page",
                    "screen","btn_connect_to_device");
            // A device that exists and reports connected leads to the disconnect prompt; no
            // device, or a disconnected one, opens the device picker instead.
            if(StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected())
                confirmDisconnect();
            else startDeviceActivity();
        });
        binding.btnSearch.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("select_video_page","screen","btn_search");
            // Search mode swaps the normal header for the search header, focuses the field and
            // forces the soft keyboard up.
            binding.headerLayoutNormal.setVisibility(View.GONE);
            binding.headerLayoutSearch.setVisibility(View.VISIBLE);
            binding.edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        binding.btnCloseSearch.setOnRippleCompleteListener(rippleView -> closeSearch());

        binding.btnResetSearch.setOnRippleCompleteListener(rippleView -> {
            // Clearing the text also fires the watcher below, which swaps the icon back to the
            // search glyph.
            binding.edSearch.setText("");
            onTextSearch();
        });

        binding.btnAll.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_video_page",
                    "screen","btn_all");
            // Index 0 is the all-videos page because setupViewPager adds that fragment first.
            binding.viewPager.setCurrentItem(0);
        });

        binding.btnAlbum.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_video_page",
                    "screen","btn_album");
            // Index 1 is the album page, the second fragment added in setupViewPager.
            binding.viewPager.setCurrentItem(1);
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text shows the search icon, anything else shows the
                // cancel icon; every change then re-filters the current page.
                if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
                    binding.icResetSearch.setImageResource(R.drawable.ic_search);
                } else {
                   binding. icResetSearch.setImageResource(R.drawable.ic_cancel);
                }
                onTextSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void startBillingActivity() {
        // Remote config chooses the billing screen: "billing_offer_screen" and
        // "billing_standard_2_screen" map to their own activities, and any other value, including
        // an unknown one, falls through to BillingStandard1Activity. Every branch passes
        // from_splash_screen as true.
        String screen = RemoteConfig.getString("button_premium_video");
        if (screen.equals("billing_offer_screen")) {
            Intent intent1 = new Intent(this, BillingOfferActivity.class);
            intent1.putExtra("from_splash_screen", true);
            startActivity(intent1);
        } else if (screen.equals("billing_standard_2_screen")) {
            Intent intent2 = new Intent(this, BillingStandard2Activity.class);
            intent2.putExtra("from_splash_screen", true);
            startActivity(intent2);
        } else {
            Intent intent3 = new Intent(this, BillingStandard1Activity.class);
            intent3.putExtra("from_splash_screen", true);
            startActivity(intent3);
        }
    }
    private void initView() {
        // The connected icon appears only when a device exists and reports connected; both other
        // cases show the disconnected icon.
        if(StreamingManager.getInstance(this).getDevice() != null){
            if(StreamingManager.getInstance(this).getDevice().isConnected())
            {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            }
            else binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        } else binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);

        // set giao dien cho VIP
        if(App.isVipMember()){
            binding.btnPremium.setVisibility(View.GONE);
        }
    }
    private void setupViewPager() {
        // The order of addFragment calls fixes the page indices that btnAll, btnAlbum and
        // onTextSearch rely on.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mVideoItemFragment = VideoItemFragment.newInstance();
        adapter.addFragment(mVideoItemFragment,getResources().getString(R.string.all));
        mVideoAlbumFragment = VideoAlbumFragment.newInstance();
        adapter.addFragment(mVideoAlbumFragment,getResources().getString(R.string.album));
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change resets the search bar, then recolors the pills so the selected
                // one gets the primary background with white text and the other goes white with
                // black text.
                closeSearch();
                if (position == 0) {
                    binding.tvAll.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorPrimary));
                    binding.tvAlbum.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorBlack));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                } else {
                    binding.tvAll.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorBlack));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.tvAlbum.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void startDeviceActivity(){
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void confirmDisconnect(){
        // Only reached from the cast button after checking that a device exists and is connected,
        // so the friendly name can be read. "Yes" disconnects and then opens the device picker;
        // "no" just dismisses.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from "+StreamingManager.getInstance(this).getDevice().getFriendlyName()+"?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StreamingManager.getInstance(VideoActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    private void closeSearch() {
        // Restores the normal header, empties the field, drops focus, hides the keyboard using the
        // field's window token, and finally sends the empty query to the current page.
        binding.headerLayoutNormal.setVisibility(View.VISIBLE);
        binding.headerLayoutSearch.setVisibility(View.GONE);
        binding.icResetSearch.setImageResource(R.drawable.ic_search);
        binding.edSearch.setText("");
        binding.edSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
        onTextSearch();
    }

    private void onTextSearch() {
        String query;
        // Empty text gives an empty query; otherwise the text is trimmed, so "  cat " becomes
        // "cat" and whitespace-only input also ends up empty.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString())) {
            query = "";
        } else {
            query = binding.edSearch.getText().toString().trim();
        }
        // The query goes only to the page the pager reports as current; the other fragment keeps
        // whatever filter it last received.
        if(binding.viewPager.getCurrentItem() == 0) mVideoItemFragment.onTextSearch(query);
        else mVideoAlbumFragment.onTextSearch(query);
    }
}
