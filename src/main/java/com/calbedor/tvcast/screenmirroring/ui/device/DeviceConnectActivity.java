/*
 * Finds TVs on the local network with the Connect SDK discovery manager, lists them sorted by
 * name, and connects to the one the user taps. A single shared ConnectableDeviceListener follows
 * that connection through pairing, failure and disconnect. It shows either a confirm-on-TV dialog
 * or a code-entry dialog, depending on the pairing type the device asks for. When the device is
 * ready, it hands the device and the listener to DeviceManager and closes the screen. A
 * connectivity broadcast receiver switches the Wi-Fi status views and the native ad slot. Help,
 * FAQ, feedback, settings and screen-mirroring buttons open other screens.
 */
package com.calbedor.tvcast.screenmirroring.ui.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.galtano.bqsdk.membership.IAPBtnListener;
import com.galtano.bqsdk.membership.MemberShipNativeAdsResponse;
import com.galtano.bqsdk.type.ToastType;
import com.galtano.bqsdk.utils.Common;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityConnectBinding;
import com.calbedor.tvcast.screenmirroring.membership.Button;
import com.calbedor.tvcast.screenmirroring.membership.IAPType;
import com.calbedor.tvcast.screenmirroring.membership.NativeDisplayType;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DeviceAdapter;
import com.calbedor.tvcast.screenmirroring.ui.faq.FAQsActivity;
import com.calbedor.tvcast.screenmirroring.ui.feedback.FeedbackActivity;
import com.calbedor.tvcast.screenmirroring.ui.howtouse.HowToUseActivity;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.setting.SupportedDevicesActivity;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import connect.DeviceManager;

import listener.DeviceClickListener;

import ads.NativeAdsCache;

import model.DeviceItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dialogs.ConnectingDialog;

public class DeviceConnectActivity extends BaseActivity implements DiscoveryManagerListener {
    private ActivityConnectBinding binding;

    AlertDialog dialog;
    /**
     * Device currently being connected, set by a list click and cleared on failure, on a finished
     * disconnect, or when the user cancels pairing; null means no connection attempt is in
     * progress.
     */
    ConnectableDevice mTV;

    private DeviceAdapter mDeviceAdapter;
    /**
     * Backing list for the adapter, kept in case-insensitive name order by onDeviceAdded; it is
     * only changed inside runnables passed to Util.runOnUI.
     */
    private final ArrayList<DeviceItem> mDevices = new ArrayList<>();
    private static final String TAG = "DeviceConnectActivity";

    private ConnectingDialog connectionDialog;

    private AlertDialog pairingAlertDialog;
    private AlertDialog pairingCodeDialog;


    /**
     * One listener instance is attached to each device the user taps, removed again on failure or
     * end, and passed on to DeviceManager after success so later events still reach it.
     */
    private ConnectableDeviceListener deviceListener;

    /**
     * Must run before any device is clicked, because the click handler attaches this field to the
     * device; the dialogs it uses are built earlier in initView.
     */
    private void connectDeviceListener() {
        deviceListener = new ConnectableDeviceListener() {
            @Override
            public void onDeviceReady(ConnectableDevice device) {
                Log.d(TAG, "onPairingSuccess");


                if (pairingAlertDialog.isShowing()) {
                    pairingAlertDialog.dismiss();
                }

                if (pairingCodeDialog.isShowing()) {
                    pairingCodeDialog.dismiss();
                }
                // Passes mTV, the device picked by the click handler, rather than the callback
                // argument; registerSuccess then stores it and finishes the activity.
                registerSuccess(mTV);
            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice device) {
                Log.d(TAG, "Device Disconnected");
                // connectEnded keeps mTV while the device still reports it is connecting, so a
                // disconnect seen mid-handshake does not drop the attempt.
                connectEnded(mTV);
                Toast.makeText(getApplicationContext(), "Device Disconnected", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
                Log.d(TAG, "Connected to " + mTV.getIpAddress() + "-> Pairing " + pairingType);
                // FIRST_SCREEN asks the user to accept on the TV itself; PIN_CODE and MIXED need a
                // code typed into pairingCodeDialog, whose OK button sends it with sendPairingKey;
                // NONE needs no UI.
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
            public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
                Log.d(TAG, "On device updated");
            }

            @Override
            public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
                Log.d(TAG, "onConnectFailed");
                // Cleans up using mTV, not the device in the callback, detaching the listener and
                // dropping the reference so a new tap can start over.
                connectFailed(mTV);
            }


        };
    }


    private void initDeviceAdapter() {

        DeviceClickListener deviceClickListener = new DeviceClickListener() {
            @Override
            public void onDeviceClick(DeviceItem deviceItem) {
                Log.d(TAG, String.format("Click connect device %s", deviceItem.getName()));
                // connect() is asynchronous: the result arrives only through deviceListener
                // callbacks such as onDeviceReady, onPairingRequired or onConnectionFailed.
                mTV = deviceItem.getDevice();
                mTV.addListener(deviceListener);
                mTV.setPairingType(null);
                mTV.connect();

            }
        };

        mDeviceAdapter = new DeviceAdapter(this, deviceClickListener);
        binding.rvDevice.setAdapter(mDeviceAdapter);

    }

    private void initDiscoveryManager() {
        Log.d(TAG, "Start Init Search Device");

        // All configuration happens before start() so the first scan already uses it.
        // PairingLevel.ON lets services ask for pairing, which is what triggers onPairingRequired.
        // With service integration off, each service of a TV is reported as its own device, which
        // is why onDeviceAdded compares service IDs.
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().setServiceIntegration(false);
        // Registered before start() so no onDeviceAdded event from the first scan is missed.
        DiscoveryManager.getInstance().addListener(this);


        DiscoveryManager.getInstance().start();


        Log.d(TAG, "Stop Init Search Device");

    }


    /**
     * Order matters: the pairing dialogs exist before any listener callback can show them, and the
     * adapter exists before discovery starts posting devices to it.
     */
    private void initView() {
        binding.adContainerView.setVisibility(View.GONE);
        initDialogPareDevice();
        handleButtonEvents();

        initDeviceAdapter();

        connectDeviceListener();

    }

    /**
     * Listens for the connectivity broadcast and, on each one, reads the capabilities of the
     * active network. Only Wi-Fi transport with internet capability counts as connected. Any other
     * case, including no active network (null capabilities), calls onWifiDisconnected.
     */
    public static void registerWifiConnectionListener(Context context, DeviceConnectActivity.WifiConnectionListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

                    // Example: Wi-Fi with internet gives onWifiConnected; mobile data only, or
                    // Wi-Fi without internet capability, gives onWifiDisconnected.
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        listener.onWifiConnected();
                    } else {
                        listener.onWifiDisconnected();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }


    /**
     * Receives one of its two callbacks for each connectivity broadcast, so either may be called
     * repeatedly with no state change in between.
     */
    public interface WifiConnectionListener {
        void onWifiDisconnected();

        void onWifiConnected();
    }


    /**
     * Used by the Cancel buttons of both pairing dialogs to abort an attempt: it disconnects only
     * if the link is already up, always detaches the listener and clears mTV. When no attempt
     * exists, it shows the optional dialog field if one is set; nothing happens while the activity
     * is finishing.
     */
    public void hConnectToggle() {
        if (!isFinishing()) {
            if (mTV != null) {
                if (mTV.isConnected()) {
                    mTV.disconnect();
                }
                mTV.removeListener(deviceListener);

                mTV = null;
            } else if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * The argument is used only for the log line; the cleanup acts on mTV, and disconnect() stops
     * any half-open connection.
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

    /**
     * Closes any open pairing dialog first, so a dropped connection never leaves a stale prompt on
     * screen, then releases mTV unless a connection is still being set up.
     */
    public void connectEnded(ConnectableDevice device) {
        if (pairingAlertDialog.isShowing()) {
            pairingAlertDialog.dismiss();
        }
        if (pairingCodeDialog.isShowing()) {
            pairingCodeDialog.dismiss();
        }
        if (mTV != null) {

            if (!mTV.isConnecting) {

                mTV.removeListener(deviceListener);
                mTV = null;
            }
        }
    }

    /**
     * Wires every button on the screen; it is called once from initView, so the listeners are set
     * a single time.
     */
    public void handleButtonEvents() {

        binding.icWifiIconDisconnected.setOnClickListener(v -> {
            Intent panelIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(panelIntent);

        });
        binding.streamWebButton.setOnClickListener(v -> {
            // The entry point is recorded before the premium gate runs, so whatever the gate does
            // sees this screen as the source.
            App.entryPoint = "device_connect";

            // Goes through the premium or reward gate with the screen-mirroring label. The
            // failedBackListener callback opens the mirroring screen, and a reward ad that fails
            // to show only raises an error toast.
            handButtonPremium(IAPType.SCREEN_MIRRORING.getLabel(), new IAPBtnListener() {
                @Override
                public void failedBackListener() {
                    startScreenMirroringActivity();
                }

                @Override
                public void onFailedShowReward() {
                    Common.toast("Failed to load ads. Please check your internet connection", ToastType.ERROR);
                }
            }, "screen_mirroring");
        });


        binding.btnHelp.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, binding.btnHelp);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.menu_popup_options, popupMenu.getMenu());
            // Called before show() so the icons are already forced on when the menu first draws.
            enablePopupMenuIcons(popupMenu);

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.item_supported_devices) {
                        startActivity(new Intent(DeviceConnectActivity.this, SupportedDevicesActivity.class));

                    }
                    if (item.getItemId() == R.id.item_how_to_user) {
                        startActivity(new Intent(DeviceConnectActivity.this, HowToUseActivity.class));

                    }
                    if (item.getItemId() == R.id.item_faqs) {
                        startActivity(new Intent(DeviceConnectActivity.this, FAQsActivity.class));

                    }
                    if (item.getItemId() == R.id.item_wifi_settings) {
                        Intent panelIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(panelIntent);
                    }
                    // Returning false reports the click as not consumed, even though each matching
                    // item has already started its screen.
                    return false;
                }
            });
            popupMenu.show();
        });


        binding.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.faqButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, FAQsActivity.class);
            startActivity(intent);
        });
        binding.feedbackButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        });
    }


    /**
     * Both pairing dialogs are built once here and reused for every connection attempt; the
     * listener only shows and dismisses them.
     */
    public void initDialogPareDevice() {

        pairingAlertDialog = new AlertDialog.Builder(this)
                .setTitle("Pairing with TV")
                .setMessage("Please confirm the connection on your TV")
                .setPositiveButton("Okay", new Dialog.OnClickListener() {
                    // Only closes the dialog; pairing then goes on once the user accepts on the
                    // TV, and success arrives as onDeviceReady.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("Cancel", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hConnectToggle();
                    }
                })
                .create();

        // One EditText is shared by every showing of the code dialog, so text left from an earlier
        // attempt stays in it.
        final EditText codeInput = new EditText(this);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        pairingCodeDialog = new AlertDialog.Builder(this)
                .setTitle("Enter Pairing Code on TV")
                .setView(codeInput)
                .setPositiveButton(android.R.string.ok, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code is trimmed before sending; with no device in progress the press
                        // just closes the dialog.
                        if (mTV != null) {
                            String value = codeInput.getText().toString().trim();
                            mTV.sendPairingKey(value);
                            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hConnectToggle();
                        imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                    }
                })
                .create();
        // Created here only so registerSuccess can dismiss it if it is showing.
        connectionDialog = new ConnectingDialog(this);

    }


    // Forces the popup menu to show item icons through its hidden helper.
    private void enablePopupMenuIcons(PopupMenu popupMenu) {
        // Reads PopupMenu's private mPopup helper and calls its setForceShowIcon(true) by
        // reflection. If the field or method is missing, the exception is caught and printed, and
        // the menu simply shows without icons.
        try {
            Field popupMenuField = PopupMenu.class.getDeclaredField("mPopup");
            popupMenuField.setAccessible(true);
            Object menuPopupHelper = popupMenuField.get(popupMenu);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before initView, since every init step reads views from it;
        // discovery starts only after the adapter and listener exist.
        super.onCreate(savedInstanceState);
        binding = ActivityConnectBinding.inflate(getLayoutInflater());
        Log.d(TAG, "On Create");
        setContentView(binding.getRoot());

        initView();
        initDiscoveryManager();

        // Wi-Fi tracking is registered last, once the views it toggles are bound.
        registerWifiConnectionListener(this, new WifiConnectionListener() {
            @Override
            public void onWifiConnected() {
                binding.tvWifiName.setText(getString(R.string.text_connected));
                binding.icWifiIconDisconnected.setVisibility(View.GONE);
                binding.icWifiIconConnected.setVisibility(View.VISIBLE);
                // The ad container is made visible first and then hidden again for premium users.
                // For others, a cached native ad is drawn only if one is stored for this screen.
                binding.adContainerView.setVisibility(View.VISIBLE);
                binding.connectWifiButton.setVisibility(View.GONE);
                if (App.isPremium())
                    binding.adContainerView.setVisibility(View.GONE);
                else {
                    MemberShipNativeAdsResponse response = NativeAdsCache.getResponse(NativeDisplayType.DEVICE_CONNECT);
                    Log.d(TAG, "MemberShipNativeAdsResponse " + response);
                    if (response != null) {
                        showNativeAdsWithAdChoice(binding.adContainerView, binding.adContainerGroup, response);
                    }
                }


            }

            @Override
            public void onWifiDisconnected() {
                binding.tvWifiName.setText(getString(R.string.text_disconnected));
                binding.icWifiIconDisconnected.setVisibility(View.VISIBLE);
                binding.icWifiIconConnected.setVisibility(View.GONE);
                binding.connectWifiButton.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan and unregisters this activity so discovery callbacks no longer post into
        // a destroyed screen.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.getInstance().removeListener(this);
        Log.d(TAG, "Discovery stopped.");
    }


    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        Log.d(TAG, "onDeviceAdded" + device.getIpAddress());
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                pushEventButton(Button.SHOW_LIST_DEVICE);

                final DeviceItem tvDevice = new DeviceItem();
                tvDevice.setFriendlyName(device.getFriendlyName() == null ? "" : device.getFriendlyName());
                tvDevice.setModelNumber(device.getModelNumber() == null ? "" : device.getModelNumber());
                tvDevice.setIpAddress(device.getIpAddress() == null ? "" : device.getIpAddress());
                tvDevice.setModelName(device.getModelName() == null ? "" : device.getModelName());
                tvDevice.setServiceId(device.getServiceId());
                Log.d(TAG, "onDeviceAdded" + device.getFriendlyName() + device.getServiceId());

                tvDevice.setDevice(device);

                // Insertion walk: reaching the end appends the item. The same IP, friendly name
                // and service ID replaces the old entry, with the new one appended at the end.
                // Otherwise the item is inserted before the first entry whose name it sorts ahead
                // of.
                int i = 0;
                while (true) {
                    if (i >= mDevices.size()) {
                        mDevices.add(tvDevice);
                        break;
                    }
                    DeviceItem currentItem = mDevices.get(i);
                    String newDeviceName = device.getFriendlyName();
                    String currentDeviceName = currentItem.getDevice().getFriendlyName();

                    // Sort keys fall back from friendly name to model name to empty string, so
                    // unnamed devices sort first.
                    if (newDeviceName == null) newDeviceName = device.getModelName() == null ? "" : device.getModelName();
                    if (currentDeviceName == null)
                        currentDeviceName = currentItem.getDevice().getModelName() == null ? "" : currentItem.getDevice().getModelName();

                    // A duplicate needs a matching IP and a matching friendly name, with a
                    // null-safe comparison. Because service integration is off, one TV can report
                    // several services, so the service ID must also match before the old entry is
                    // treated as the same item.
                    if (currentItem.getDevice().getIpAddress().equals(device.getIpAddress())) {
                        Log.d(TAG, " Same Device : " + currentItem.getDevice().getIpAddress());
                        if (java.util.Objects.equals(currentItem.getDevice().getFriendlyName(), device.getFriendlyName())) {
                            if (!manager.isServiceIntegrationEnabled()) {
                                if (currentItem.getDevice().getServiceId().equals(device.getServiceId())) {
                                    mDevices.remove(currentItem);
                                    mDevices.add(tvDevice);
                                    Log.d(TAG, " One Device ");
                                    break;
                                }

                            }
                        }
                    }

                    Log.d(TAG, "New Device" + newDeviceName + " compare " + currentDeviceName);
                    // Example: with [Bedroom, Living Room] and a new Kitchen, Kitchen sorts after
                    // Bedroom at i=0 and before Living Room at i=1, so it is inserted at index 1.
                    if (newDeviceName.compareToIgnoreCase(currentDeviceName) < 0) {
                        Log.d(TAG, " Same Device Add  Case DIFF");
                        mDevices.add(i, tvDevice);
                        break;
                    }
                    i++;
                }

                mDeviceAdapter.setDevices(mDevices);
            }
        });

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
        Log.d(TAG, "On device removed");
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                // The loop breaks right after remove(); going on with the for-each over a changed
                // ArrayList would throw ConcurrentModificationException. Only the first match is
                // removed, and the adapter is refreshed only when a match is found.
                for (DeviceItem tvDevice : mDevices) {
                    if (tvDevice.getDevice().equals(device)) {
                        mDevices.remove(tvDevice);
                        mDeviceAdapter.setDevices(mDevices);
                        break;
                    }
                }

            }
        });

    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
        Log.d(TAG, "On device Updated");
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
                // Empties the backing list on the UI thread when discovery reports a failure.
                mDevices.clear();
            }
        });

    }


    /**
     * Hands the connected device and the same listener to DeviceManager, so disconnect events keep
     * reaching it after this screen closes. It then finishes the activity, returning to the screen
     * that opened it.
     */
    public void registerSuccess(final ConnectableDevice device) {
        if (connectionDialog != null && connectionDialog.isShowing()) {
            connectionDialog.dismiss();
        }
        Log.d(TAG, "Connect Device Success");
        pushEventButton(Button.CONNECT_SUCCESS);
        DeviceManager.getInstance(this).setDevice(device);
        DeviceManager.getInstance(this).setListener(deviceListener);

        finish();

    }

    public void startScreenMirroringActivity() {
        Intent intent = new Intent(this, ScreenMirroringActivity.class);
        startActivity(intent);
    }


}
