/*
 * Shows the TVs that Connect SDK discovery finds, kept roughly sorted by name, and connects to the
 * one the user taps. onCreate builds the pairing dialogs in initView, then initData attaches the
 * adapter and starts discovery with this activity as listener. Discovery callbacks post their list
 * edits to the UI thread and push the same mDevices list into the adapter. A tap swaps mTV,
 * attaches a freshly built deviceListener and connects; when the device is ready, the device and
 * listener go to StreamingManager and the activity finishes. Other buttons open mirroring,
 * billing, help, FAQ and feedback screens.
 */
package com.calbedor.tvcast.screenmirroring.ui.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityConnectBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDeviceListener;
import com.calbedor.tvcast.screenmirroring.model.DeviceModel;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.SupportedDevicesActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DeviceAdapter;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.faq.FAQsActivity;
import com.calbedor.tvcast.screenmirroring.ui.feedback.FeedbackActivity;
import com.calbedor.tvcast.screenmirroring.ui.howtouse.HowToUseActivity;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider;
import com.connectsdk.service.AirPlayService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as both the discovery listener, which receives added and removed devices, and the adapter's
 * item click target, which starts the connection.
 */
public class DeviceActivityNew extends BaseActivity implements DiscoveryManagerListener, OnClickDeviceListener {
    public static String TAG = "ConnectThePhone:DeviceAdd";
    public ActivityConnectBinding binding;
    /**
     * Holds DeviceModel entries, although the list is declared raw. It is edited only inside
     * Util.runOnUI runnables, and after each change it is handed to the adapter through
     * setDevices.
     */
    public final ArrayList mDevices = new ArrayList<DeviceModel>();
    /**
     * The device currently connecting or connected, or null. It is set on tap and cleared by
     * connectFailed, by connectEnded (unless still connecting) and by hConnectToggle.
     */
    public ConnectableDevice mTV;
    public DeviceAdapter mDeviceAdapter;
    /**
     * Both pairing dialogs are built in initView; the listener callbacks call show and isShowing
     * on them, so they must exist before any connection starts.
     */
    public AlertDialog dialog, pairingAlertDialog, pairingCodeDialog;
    /**
     * Rebuilt on every tap. The same instance is removed from mTV on failure or cancel, and it is
     * passed to StreamingManager on success.
     */
    public ConnectableDeviceListener deviceListener;

    /**
     * Each callback acts on the field mTV rather than on its device argument, so it assumes the
     * event comes from the device that was tapped last.
     */
    public final void initDeviceListener() {
        deviceListener = new ConnectableDeviceListener() {
            @Override
            public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
                Log.d(TAG, "Connected to " + mTV.getIpAddress());

                // The pairing type picks the prompt: FIRST_SCREEN asks the user to confirm on the
                // TV, PIN_CODE and MIXED open the code entry dialog, and NONE or any other value
                // shows nothing.
                switch (pairingType) {
                    case FIRST_SCREEN:
                        Log.d(TAG, "First Screen");
                        pairingAlertDialog.show();
                        break;

                    case PIN_CODE:
                    case MIXED:
                        Log.d(TAG, "Pin Code");
                        pairingCodeDialog.show();
                        break;

                    case NONE:
                    default:
                        break;
                }
            }

            @Override
            public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
                Log.d(TAG, "onConnectFailed");
                // Drops the listener, disconnects and clears mTV, so the next tap starts from
                // nothing.
                connectFailed(mTV);
            }

            @Override
            public void onDeviceReady(ConnectableDevice device) {
                Log.d(TAG, "onPairingSuccess");

                // Any open pairing prompt is dismissed first, because registerSuccess finishes the
                // activity.
                if (pairingAlertDialog.isShowing()) {
                    pairingAlertDialog.dismiss();
                }

                if (pairingCodeDialog.isShowing()) {
                    pairingCodeDialog.dismiss();
                }
                registerSuccess(mTV);

            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice device) {
                Log.d(TAG, "Device Disconnected");
                // connectEnded keeps mTV while the device reports it is still connecting.
                connectEnded(mTV);
                Toast.makeText(getApplicationContext(), "Device Disconnected", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
                Log.d(TAG, "On device updated");
            }
        };
    }

    /**
     * Hands the ready device and its listener to the StreamingManager singleton. mTV is neither
     * detached nor cleared here before the activity finishes.
     */
    public void registerSuccess(ConnectableDevice device) {
        Log.d(TAG, "successful register");
        StreamingManager.getInstance(this).setDevice(device);
        StreamingManager.getInstance(this).setDeviceListener(deviceListener);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView, initData and clickButton, since all three read
        // its views.
        binding = ActivityConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("connect_device_page", "screen");
        FirebaseUtil.logEventScreenView("connect_to_device_page", "screen");
        // Order matters: initView creates the pairing dialogs before initData starts discovery, so
        // they exist before any device can be listed or tapped.
        initView();
        initData();
        clickButton();
    }

    @Override
    public void onDestroy() {
        // Stops discovery callbacks from reaching this activity once it is destroyed; discovery
        // itself is not stopped here.
        DiscoveryManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * The argument is used only for the log line and may be null; the cleanup works on mTV.
     */
    public void connectFailed(ConnectableDevice device) {

        if (device != null) {
            Log.d(TAG, "Failed to connect to " + device.getIpAddress());
        }

        if (mTV != null) {
            mTV.removeListener(deviceListener);
            mTV.disconnect();
            mTV = null;
        }
    }

    public void connectEnded(ConnectableDevice device) {
        if (pairingAlertDialog.isShowing()) {
            pairingAlertDialog.dismiss();
        }

        if (pairingCodeDialog.isShowing()) {
            pairingCodeDialog.dismiss();
        }

        if (mTV != null) {
            // While a connection attempt is still in progress, mTV and its listener are kept, so
            // only a settled disconnect clears them.
            if (!mTV.isConnecting) {
                mTV.removeListener(deviceListener);
                mTV = null;
            }
        }
    }

    // Forces the popup menu to show item icons via its hidden helper
    public final void enablePopupMenuIcons(PopupMenu popupMenu) {
        try {
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popupMenu);
            menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickButton() {
        // VIP members go straight to mirroring. Otherwise the remote flag decides between showing
        // an interstitial and then mirroring, or opening the billing screen named by the remote
        // string.
        binding.streamWebButton.setOnClickListener(view -> {

            // Both remote values are read on every click, not cached when the activity is created.
            boolean isShowInterstitial = RemoteConfig.getBoolean("button_screen_mirroring", "is_only_interstitial_ad");
            String screenNavigate = RemoteConfig.getString("button_screen_mirroring", "billing_screen");
            if (App.getPrefManager().isVipMember()) {
                startScreenMirroringActivity();
            } else if (isShowInterstitial) {
                InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startScreenMirroringActivity();
                    }
                });
            } else {
                startBillingFunctionActivity(screenNavigate);
            }

        });

        binding.btnHelp.setOnClickListener(view -> {
            // A new popup is inflated on each click, anchored to the help button.
            PopupMenu popupMenu = new PopupMenu(DeviceActivityNew.this, binding.btnHelp);
            popupMenu.getMenuInflater().inflate(R.menu.connect_device_menu, popupMenu.getMenu());
            enablePopupMenuIcons(popupMenu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.supportedDevicesButton) {
                        startActivity(new Intent(DeviceActivityNew.this, SupportedDevicesActivity.class));
                    }

                    if (menuItem.getItemId() == R.id.howToUseButton) {
                        startActivity(new Intent(DeviceActivityNew.this, HowToUseActivity.class));
                    }

                    if (menuItem.getItemId() == R.id.faqButton) {
                        startActivity(new Intent(DeviceActivityNew.this, FAQsActivity.class));
                    }

                    if (menuItem.getItemId() == R.id.wifiConnectedButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }

                    // Each item id is checked on its own and starts at most one screen; false is
                    // returned whichever item was chosen.
                    return false;
                }
            });
            popupMenu.show();
        });
        // finish runs from the ripple's completion callback, so the activity closes after the
        // animation ends.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });

        binding.faqButton.setOnClickListener(view -> {
            startActivity(new Intent(this, FAQsActivity.class));
        });
        binding.feedbackButton.setOnClickListener(view -> {
            startActivity(new Intent(this, FeedbackActivity.class));
        });


    }

    /**
     * "billing_offer_screen" opens the offer screen and "billing_standard_2_screen" opens standard
     * 2; any other value, including an empty string, falls through to standard 1. A null value
     * would throw on equals.
     */
    public void startBillingFunctionActivity(String screenType) {
        if (screenType.equals("billing_offer_screen")) {
            startActivity(new Intent(this, BillingOfferActivity.class));
        } else if(screenType.equals("billing_standard_2_screen"))

        {
            startActivity(new Intent(this, BillingStandard2Activity.class));
        } else {
            startActivity(new Intent(this, BillingStandard1Activity.class));
        }
    }


    public void startScreenMirroringActivity() {
        startActivity(new Intent(this, ScreenMirroringActivity.class));
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        // Called by discovery; the list work is posted to the UI thread, because the list feeds
        // the adapter.
        Log.d(TAG, "onDeviceAdded" + device.getIpAddress());

        Util.runOnUI(new Runnable() {

            @Override
            public void run() {
                // Null name, model number, IP and model name become empty strings; the service id
                // is copied as it is.
                DeviceModel deviceModel = new DeviceModel();
                deviceModel.setName(device.getFriendlyName() == null ? "" : device.getFriendlyName());
                deviceModel.setSeries(device.getModelNumber() == null ? "" : device.getModelNumber());
                deviceModel.setDeviceIp(device.getIpAddress() == null ? "" : device.getIpAddress());
                deviceModel.setModel(device.getModelName() == null ? "" : device.getModelName());
                deviceModel.setServiceId(device.getServiceId());
                Log.d(TAG, "onDeviceAdded" + device.getFriendlyName() + device.getServiceId());
                deviceModel.setConnectTableDevice(device);

                // i is declared outside the loop so that, afterwards, i < size shows that a break
                // added or replaced the device.
                int i;
                for (i = 0; i < mDevices.size(); i++) {
                    final DeviceModel tempDevice = (DeviceModel) mDevices.get(i);
                    String friendlyName = device.getFriendlyName();
                    String friendlyNameExist = tempDevice.getConnectTableDevice().getFriendlyName();


                    // Null friendly names fall back to the model name and then to an empty string,
                    // so compareToIgnoreCase never sees null.
                    if (friendlyName == null)
                        friendlyName = device.getModelName() == null ? "" : device.getModelName();

                    if (friendlyNameExist == null)
                        friendlyNameExist = tempDevice.getConnectTableDevice().getModelName() == null ? "" : tempDevice.getConnectTableDevice().getModelName();

                    // An entry is replaced only when IP, friendly name and service id all match
                    // and service integration is off. The loop then stops and the adapter is
                    // refreshed below.
                    if (tempDevice.getConnectTableDevice().getIpAddress().equals(device.getIpAddress())) {
                        Log.d(TAG, " Same Device : " + tempDevice.getConnectTableDevice().getIpAddress());

                        // This check compares the raw friendly names, not the fallbacks above;
                        // TextUtils.equals treats two nulls as equal.
                        if (TextUtils.equals(tempDevice.getConnectTableDevice().getFriendlyName(), device.getFriendlyName())) {
                            if (!manager.isServiceIntegrationEnabled()) {
                                if (tempDevice.getConnectTableDevice().getServiceId().equals(device.getServiceId())) {
                                    // The old entry is removed and the new one appended at the
                                    // end, so a replaced device moves to the tail instead of
                                    // keeping its sorted place. The size is unchanged, so i stays
                                    // below it and the append after the loop is skipped.
                                    mDevices.remove(tempDevice);
                                    mDevices.add(deviceModel);
                                    Log.d(TAG, " One Device ");
                                    break;
                                }
                            }
                        }
                    }

                    // it's new device
                    Log.d(TAG, "New Device" + friendlyName + " compare " + friendlyNameExist);
                    // The new entry is inserted before the first one whose name sorts after it.
                    // For example, a new "Attic" against an existing "Bedroom" compares below
                    // zero, so it is added in Bedroom's place and the loop breaks.
                    if (friendlyName.compareToIgnoreCase(friendlyNameExist) < 0) {
                        Log.d(TAG, " Same Device Add  Case DIFF");
                        mDevices.add(i, deviceModel);
                        break;
                    }

                }

                // Loop ran through every entry without adding the device
                if (i >= mDevices.size()) {
                    // This also covers an empty list: the loop never runs, i is 0, and 0 >= 0, so
                    // the first device is appended.
                    mDevices.add(deviceModel);
                }

                // The whole list is re-set on the adapter each time; checkDevices has an empty
                // body.
                mDeviceAdapter.setDevices(mDevices);
                checkDevices();

            }
        });

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
        Log.d(TAG, "On device removed");

        Util.runOnUI(new Runnable() {

            @Override
            public void run() {
                // The loop breaks right after removing, so the iterator is never advanced over a
                // changed list, which would throw ConcurrentModificationException. Matching uses
                // ConnectableDevice.equals.
                for (DeviceModel tempDevice : (ArrayList<DeviceModel>) mDevices) {
                    if (tempDevice.getConnectTableDevice().equals(device)) {

                        mDevices.remove(tempDevice);
                        mDeviceAdapter.setDevices(mDevices);

                        checkDevices();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        Log.d(TAG, "On device Updated");
        // Updates post an empty runnable, so an updated device leaves its list entry unchanged.
        Util.runOnUI(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        Log.d(TAG, "onDiscoveryFailed");
        Util.runOnUI(new Runnable() {

            @Override
            public void run() {

                // All discovered entries are dropped when discovery reports failure.
                mDevices.clear();
            }
        });
    }

    @Override
    public void onClickItemDevice(DeviceModel device) {
        Log.d(TAG, String.format("Click connect device %s", device.getName()));
        // The old listener is removed before disconnecting, so the old device's disconnect does
        // not reach this listener and cannot clear the new mTV.
        if (mTV != null) {
            mTV.removeListener(deviceListener);
            mTV.disconnect();
        }
        mTV = device.getConnectTableDevice();
        // A fresh listener is built for every connection, so the one removed above is never
        // reused.
        initDeviceListener();
        mTV.addListener(deviceListener);
        mTV.setPairingType(null);
        mTV.connect();
    }

    private void initView() {
        // Reads the Wi-Fi name, or asks for location permission first, before the dialogs are
        // built.
        checkDevices();
        setWifiName();
        pairingAlertDialog = new AlertDialog.Builder(this)
                .setTitle("Pairing with TV")
                .setMessage("Please confirm the connection on your TV")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        // One EditText is shared by every showing of the code dialog; its text is not cleared
        // between showings, so a previously typed code remains.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        pairingCodeDialog = new AlertDialog.Builder(this)
                .setTitle("Enter Pairing Code on TV")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mTV != null) {
                            // The trimmed text is sent as the pairing key only while mTV is still
                            // set; otherwise the click does nothing but close the dialog.
                            String value = input.getText().toString().trim();
                            mTV.sendPairingKey(value);
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel goes through hConnectToggle, which disconnects if connected and
                        // drops mTV and its listener.
                        hConnectToggle();
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                })
                .create();
    }


    private void initData() {
        // The activity is passed as the click listener, so taps on a row arrive at
        // onClickItemDevice.
        mDeviceAdapter = new DeviceAdapter(this, this);
        binding.rvDevice.setAdapter(mDeviceAdapter);
        startSearch();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Skipped while finishing. With a device, it disconnects only if connected, but always
     * detaches the listener and clears mTV.
     */
    public void hConnectToggle() {
        if (!isFinishing()) {
            if (mTV != null) {
                if (mTV.isConnected())
                    mTV.disconnect();

                mTV.removeListener(deviceListener);
                mTV = null;
            } else if (dialog != null) {
                dialog.show();
            }
        }

    }

    /**
     * EasyPermissions runs this method again after permission 104 is granted, matching the request
     * code used below. Location permission is needed before Android exposes the Wi-Fi network
     * name.
     */
    @AfterPermissionGranted(104)
    private void setWifiName() {
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            binding.tvWifiName.setText(Utils.getWirelessNetworkName(this));
        } else {
            EasyPermissions.requestPermissions(this, this.getResources().getString(R.string.permission_require), 104, perms);
        }
    }

    public final void checkDevices() {
    }


    public final void startSearch() {
        // Registers the default device types, then removes DIAL over SSDP and AirPlay over
        // Zeroconf so those services are not discovered. Pairing level ON lets services that need
        // pairing report it through onPairingRequired. The listener is added before start, so
        // early device events reach this activity.
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().unregisterDeviceService(DIALService.class, SSDPDiscoveryProvider.class);
        DiscoveryManager.getInstance().unregisterDeviceService(AirPlayService.class, ZeroconfDiscoveryProvider.class);
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }
}
