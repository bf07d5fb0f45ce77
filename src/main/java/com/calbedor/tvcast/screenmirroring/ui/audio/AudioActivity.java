/*
 * Runs the audio picker screen: a two-page pager holds a list of all audio and an album (folder)
 * list, under a header that switches between a normal bar and a search bar. Text typed in the
 * search bar is trimmed, and onTextSearch sends it to whichever page is current, tracked by
 * isViewAlbum, which the pager's page listener sets along with the tab colours. The cast button
 * either asks to disconnect the connected device or opens the device screen, and onResume redraws
 * the cast icon from StreamingManager's device state. When isVipMember is false, a native ad is
 * shown under the content and an interstitial runs before the screen is left through the back
 * button or the exit dialog.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.app.AlertDialog;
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

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import java.util.Objects;

public class AudioActivity extends BaseActivity {

    public ActivityAudioBinding binding;
    /**
     * Kept so onTextSearch can reach the page fragments directly; both are assigned in
     * setupViewPager during onCreate, before any listener that searches is registered.
     */
    public AudioItemFragment mAudioItemFragment;
    public AudioAlbumFragment mAudioAlbumFragment;
    /**
     * False while the All page (index 0) is showing. Only the pager's onPageSelected sets it, and
     * onTextSearch reads it to pick the fragment to filter.
     */
    public boolean isViewAlbum = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseUtil.logEventScreenView("select_audio_page ", "screen");

        setupViewPager();

        // Members get a hidden ad container. Otherwise a native ad view is inflated here and
        // passed to loadAndShowAd, together with the container and an ad unit id read from remote
        // config.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);

            NativeAdmobAdBinding AdViewBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_audio_unit_id"), AdViewBinding.getRoot(), binding.adViewContainer);

        }

        // setupViewPager has already run, so both fragments exist before any search callback can
        // reach onTextSearch.
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void clickButton() {
        // System back closes an open search bar first and stays on the screen. Otherwise a remote
        // config flag chooses between a confirm-exit dialog and finishing at once.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.headerLayoutSearch.getVisibility() == View.VISIBLE) {
                    closeSearch();
                } else {
                    if (RemoteConfig.getBoolean("on_back_press")) {
                        new ConfirmExitDialog(AudioActivity.this, new ConfirmExitDialog.OnClickListener() {
                            @Override
                            public void actionExit() {
                                // For non-members, finish runs only inside the interstitial's
                                // onNavigateToNextScreen callback, not straight after showAd.
                                if (App.getPrefManager().isVipMember()) {
                                    finish();
                                } else {
                                    InterstitialAdManager.getInstance().showAd(AudioActivity.this, new InterstitialAdManager.FullScreenContentListener() {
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
                    } else {
                        finish();
                    }
                }
            }
        });

        // The on-screen back button skips the search-bar check and the confirm dialog that system
        // back uses.
        binding.btnBack.setOnClickListener(view -> {
            if (App.getPrefManager().isVipMember()) {
                finish();
            } else {
                InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        finish();
                    }
                });
            }
        });

        binding.btnCast.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_audio_page ", "screen", "btn_connect_to_device");
            // With a connected device the button acts as disconnect. A null or unconnected device
            // sends the user to the device screen instead.
            if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected())
                confirmDisconnect();
            else
                startDeviceActivity();
        });

        // Switches the header to search mode and forces the soft keyboard open on the focused
        // field; closeSearch reverses each of these steps.
        binding.btnSearch.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_audio_page ", "screen", "btn_search");
            binding.headerLayoutNormal.setVisibility(View.GONE);
            binding.headerLayoutSearch.setVisibility(View.VISIBLE);
            binding.edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });
        binding.btnRecorder.setVisibility(View.GONE);
        binding.btnCloseSearch.setOnClickListener(view -> closeSearch());
        // The explicit onTextSearch call applies an empty keyword, which restores the full list on
        // the current page.
        binding.btnResetSearch.setOnClickListener(view -> {
            binding.edSearch.setText("");
            onTextSearch();
        });
        // The tab buttons only move the pager. Colours and isViewAlbum change in the page
        // listener, so a tap and a swipe take the same path.
        binding.btnAll.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_audio_page ", "screen", "btn_all");
            binding.viewPager.setCurrentItem(0);
        });
        binding.btnAlbum.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("select_audio_page ", "screen", "btn_album");
            binding.viewPager.setCurrentItem(1);
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The icon shows search when the trimmed text is empty and cancel otherwise; for
                // example, three spaces count as empty. The filter then runs on every keystroke.
                if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
                    binding.icResetSearch.setImageResource(R.drawable.ic_search);
                } else {
                    binding.icResetSearch.setImageResource(R.drawable.ic_cancel);
                }
                onTextSearch();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        // The connected icon appears only when a device exists and reports isConnected; a null
        // device and a disconnected device both get the disconnected icon.
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    private void setupViewPager() {
        // The order in which pages are added fixes their indexes: 0 is the all-audio list and 1
        // the album list. btnAll, btnAlbum and the i == 0 check below all depend on this.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        mAudioItemFragment = AudioItemFragment.newInstance();
        pagerAdapter.addFragment(mAudioItemFragment, getResources().getString(R.string.all));

        mAudioAlbumFragment = AudioAlbumFragment.newInstance();
        pagerAdapter.addFragment(mAudioAlbumFragment, getResources().getString(R.string.album));

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // closeSearch runs before isViewAlbum changes, so its empty-keyword reset reaches
                // the page being left, not the page being shown.
                closeSearch();

                // Index 0 gives the All tab white text on a primary-coloured card and clears
                // isViewAlbum. Any other index is treated as the album page.
                if (i == 0) {
                    isViewAlbum = false;
                    binding.tvAll.setTextColor(ContextCompat.getColor(AudioActivity.this, R.color.colorWhite));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(AudioActivity.this, R.color.colorPrimary));

                    binding.tvAlbum.setTextColor(ContextCompat.getColor(AudioActivity.this, R.color.colorBlack));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(AudioActivity.this, R.color.colorWhite));
                } else {
                    isViewAlbum = true;
                    binding.tvAll.setTextColor(ContextCompat.getColor(AudioActivity.this, R.color.colorBlack));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(AudioActivity.this, R.color.colorWhite));

                    binding.tvAlbum.setTextColor(ContextCompat.getColor(AudioActivity.this, R.color.colorWhite));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(AudioActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Opens the device screen without finishing this one, so coming back returns here and onResume
     * redraws the cast icon.
     */
    public final void startDeviceActivity() {
        Intent intent = new Intent(AudioActivity.this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void confirmDisconnect() {
        // The only caller invokes this when a connected device exists, so the device's friendly
        // name can be read for the message. Yes disconnects and then opens the device screen; No
        // just closes the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(AudioActivity.this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StreamingManager.getInstance(AudioActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Restores the normal header, resets the icon, empties the field, removes its focus and hides
     * the keyboard using the field's window token. It then filters with an empty keyword, so the
     * current page shows everything again.
     */
    public final void closeSearch() {
        binding.headerLayoutNormal.setVisibility(View.VISIBLE);
        binding.headerLayoutSearch.setVisibility(View.GONE);
        binding.icResetSearch.setImageResource(R.drawable.ic_search);
        binding.edSearch.setText("");
        binding.edSearch.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
        onTextSearch();
    }

    public final void onTextSearch() {
        // Empty text gives an empty keyword; any other text is trimmed, so " rock " filters on
        // "rock". requireNonNull throws if the field has no text object.
        String searchText = TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString()) ? "" :
                binding.edSearch.getText().toString().trim();

        // Only the visible page is filtered. The other page keeps its last filter until a page
        // change resets it through closeSearch.
        if (isViewAlbum) {
            mAudioAlbumFragment.onTextSearch(searchText);
        } else {
            mAudioItemFragment.onTextSearch(searchText);
        }
    }
}
