/*
 * Lists TV devices found on the local network and connects to the one the user taps. onCreate
 * inflates the layout and registers a Wi-Fi receiver that keeps the network-name label current. It
 * then shows the found count and Wi-Fi name, sets up the adapter and starts Connect SDK discovery
 * with this activity as listener. Discovery callbacks add and remove DeviceItem entries in the
 * shared devices list and push that list to the adapter; a tap attaches deviceListener and
 * connects. deviceListener handles pairing prompts and, once the device is ready, stores it in
 * CastManager2 and leaves the screen; onDestroy detaches listeners, stops discovery unless a Fire
 * TV is connected, and unregisters the receiver.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.ActivityDeviceBinding;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import g5.AnalyticsTracker;
import g5.AppUtils;
import g5.CastManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import p5.OnDeviceItemClickListener;

import r5.DeviceItem;

import t5.BaseActivity;

import u5.DeviceAdapter;

import yg.PermissionHelper;
import yg.PermissionRequestCode;


public class DeviceActivity extends BaseActivity
        implements PermissionHelper.PermissionCallbacks,
        DiscoveryManagerListener,
        OnDeviceItemClickListener {

    public ActivityDeviceBinding binding;
    public DeviceAdapter deviceAdapter;
    public AlertDialog pairingDialog;
    public AlertDialog pairingCodeDialog;
    /**
     * Records every device given deviceListener in connectToDevice, so that onDestroy can remove
     * the listener from each one.
     */
    private final List<ConnectableDevice> listenedDevices = new ArrayList<>();

    /**
     * Raw list of DeviceItem objects, written by the discovery callbacks and handed to the
     * adapter; its size drives the found-count label.
     */
    public final ArrayList devices = new ArrayList();
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When the network info reports a connection the label shows an SSID; in any other
            // state it shows unknown_ssid.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (null != networkInfo && networkInfo.isConnected()) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                            .getSystemService(WIFI_SERVICE);

                    WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();
                    // getSSID returns the name wrapped in double quotes when it is UTF-8 readable,
                    // so the loop adds quotes around each scan result's SSID before comparing.
                    // Example: a connected value of "HomeNet" in quotes matches a result whose
                    // SSID is HomeNet, and the label shows HomeNet.
                    String connectedSSID = connectedWifiInfo.getSSID();

                    String ssid = getString(R.string.unknown_ssid);
                    List<ScanResult> wifiList = wifiManager.getScanResults();
                    // If scan results exist but none matches, ssid stays unknown_ssid. Only a null
                    // list falls back to stripping the quotes from the connection's own SSID.
                    if (null != wifiList) {
                        for (ScanResult result : wifiList) {
                            if (connectedSSID.equals("\"" + result.SSID + "\"")) {
                                ssid = result.SSID;
                            }
                        }
                    } else {
                        ssid = connectedWifiInfo.getSSID().replace("\"", "");
                    }
                    binding.tvWifiName.setText(ssid);
                } else {
                    binding.tvWifiName.setText(getString(R.string.unknown_ssid));
                }
            }
        }
    };

    public final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {


        @Override
        public void onDeviceReady(ConnectableDevice connectableDevice) {
            // Any exception during the hand-off is printed and swallowed, so the screen stays open
            // if the failure comes before onBackPressed.
            try {
                // Either pairing prompt may still be on screen when the TV accepts, so both are
                // closed before leaving.
                if (pairingDialog != null && pairingDialog.isShowing()) {
                    pairingDialog.dismiss();
                }

                if (pairingCodeDialog != null && pairingCodeDialog.isShowing()) {
                    pairingCodeDialog.dismiss();
                }
                CastManager2.getInstance(DeviceActivity.this).setConnectedDevice(connectableDevice);
                // Discovery keeps running for a Fire TV; for any other device it is stopped and
                // the DiscoveryManager instance is destroyed.
                if (!isFireTv(connectableDevice)) {
                    stopDiscovery();
                }
           DeviceActivity.this.onBackPressed();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice connectableDevice) {

        }

        @Override
        public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService,
                                      DeviceService.PairingType pairingType) {
            // Pairing types other than FIRST_SCREEN, PIN_CODE and MIXED show no dialog.
            if (pairingType == DeviceService.PairingType.FIRST_SCREEN) {
                pairingDialog = new AlertDialog.Builder(DeviceActivity.this)
                        .setTitle("Pairing with TV")
                        .setMessage("Please confirm the connection on your TV.")
                        .setPositiveButton("OK", null)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                // Skipped while the activity is finishing, because showing a dialog on a closing
                // window can fail.
                if (!isFinishing()) pairingDialog.show();

            } else if (pairingType == DeviceService.PairingType.PIN_CODE || pairingType == DeviceService.PairingType.MIXED) {
                // Both dialog buttons use this field: OK reads the code from it, and both use its
                // window token to hide the keyboard.
                final AppCompatEditText input = new AppCompatEditText(DeviceActivity.this);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.requestFocus();

                final InputMethodManager inputManager = (InputMethodManager) DeviceActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                pairingCodeDialog = new AlertDialog.Builder(DeviceActivity.this)
                        .setTitle("Enter Pairing Code from your TV")
                        .setView(input)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entered text is trimmed before sending, so spaces typed
                                // around the code are dropped. requireNonNull throws if the field
                                // has no text object.
                                if (connectableDevice != null) {
                                    connectableDevice.sendPairingKey(
                                            Objects.requireNonNull(input.getText()).toString().trim()
                                    );
                                    //hide keypad after ok
                                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //hide keypad after cancel
                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        })
                        .create();

                // The keyboard is forced open only when the dialog is actually shown.
                if (!isFinishing()) {
                    pairingCodeDialog.show();
                    //show keyboard
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        }

        @Override
        public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice connectableDevice, List list, List list1) {

        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before ButterKnife.bind, which looks up
        // btnBack in that view. It must also come before refreshDeviceState, which writes to the
        // binding's views.
        binding = ActivityDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        AnalyticsTracker.logEvent("connect_device_page", "screen");
        AnalyticsTracker.logEvent("connect_to_device_page", "screen");
        // Registered before discovery starts, so the Wi-Fi label updates while devices are being
        // found; onDestroy unregisters it.
        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        refreshDeviceState();
        setupDeviceAdapter();
        setupHelpButton();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed first, so a late device callback cannot reach this activity's
        // dialogs or onBackPressed after destruction.
        for (ConnectableDevice listenedDevice : listenedDevices) {
            listenedDevice.removeListener(deviceListener);
        }
        listenedDevices.clear();
        // Starts false, so discovery is stopped when no device is connected or when the lookup
        // throws.
        boolean isNotFiretv = false;
        try {
            if (CastManager2.getInstance(this).getConnectedDevice() != null) {
                isNotFiretv = isFireTv(CastManager2.getInstance(this).getConnectedDevice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // discovery is left running while a Fire TV is connected
        if (!isNotFiretv) {
            stopDiscovery();
        }
        if (wifiStateReceiver != null) {
            // Wrapped because unregisterReceiver throws if the receiver is not registered. Setting
            // the field to null afterwards makes a repeat pass skip this block.
            try {
                unregisterReceiver(wifiStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            wifiStateReceiver = null;
        }
    }


    @Override
    public void onDeviceAdded(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        // Each discovered device is wrapped in a DeviceItem that carries its name, model, IP
        // address and the device itself, which connectToDevice later uses.
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.setName(connectableDevice.getFriendlyName());
        deviceItem.setModelName(connectableDevice.getModelName());
        deviceItem.setIpAddress(connectableDevice.getIpAddress());
        deviceItem.setDevice(connectableDevice);

        // The duplicate check relies on DeviceItem's equals, so a repeated report of an equal item
        // leaves the list and the label unchanged.
        if (!devices.contains(deviceItem)) {
            devices.add(deviceItem);
            deviceAdapter.setDevices(devices);
            updateFoundDevicesLabel();
        }
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        // Matches by friendly name only, so when two devices share a name only the first one
        // listed is removed.
        for (Object o : devices) {
            DeviceItem deviceItem = (DeviceItem) o;
            if (deviceItem.getName().equals(connectableDevice.getFriendlyName())) {
                devices.remove(deviceItem);
                deviceAdapter.setDevices(devices);
                updateFoundDevicesLabel();
                // The break is required: continuing the for-each loop after remove would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {

    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError serviceCommandError) {

    }


    @OnClick()
    public void btnBackClicked() {
        // Each click only installs a completion listener on rippleBack; onBackPressed runs when
        // that ripple finishes.
        binding.rippleBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also passes the result to PermissionHelper, with this activity as the callbacks object
        // for onPermissionsGranted and onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        // A denial only shows a toast; the Wi-Fi label keeps whatever text it already had.
        Toast.makeText(this,
                getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
    }


    @Override
    public void connectToDevice(DeviceItem deviceItem) {
        ConnectableDevice mDevice = deviceItem.getDevice();
        // The listener is attached before connect so that readiness and pairing callbacks are not
        // missed. The device is also recorded so onDestroy can remove the listener.
        mDevice.addListener(deviceListener);
        listenedDevices.add(mDevice);
        mDevice.setPairingType(null);
        mDevice.connect();
    }

    /**
     * The 104 here matches the request code passed to requestPermissions below.
     */
    @PermissionRequestCode(104)
    private void setWifiName() {
        String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        // With fine-location permission the label is filled from AppUtils; without it a request is
        // made and the label is left as it is.
        if (PermissionHelper.hasPermissions(this, perms)) {
            binding.tvWifiName.setText(AppUtils.getWifiName(this));
        } else {
            PermissionHelper.requestPermissions(this,
                    getResources().getString(R.string.permission_require), 104, perms);
        }

    }

    private void openHelpActivity(View view) {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }

    public final void startDiscovery() {
        // Device types, pairing level and this listener are all set before start, so the first
        // devices found reach onDeviceAdded.
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }

    public final void stopDiscovery() {
        // destroy follows stop; a failure in either call is printed and ignored.
        try {
            DiscoveryManager.getInstance().stop();
            DiscoveryManager.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateFoundDevicesLabel() {
        // Example: with three items the label reads "Found (3) device(s)" and the list scrolls to
        // its first row; with none it shows the searching text.
        if (devices.size() == 0) {
            binding.tvFoundCount.setText(
                    binding.tvFoundCount.getResources().getString(R.string.searching_for_devices));
        } else {
            binding.tvFoundCount.setText("Found" + " (" + devices.size()
                    + ") " + "device(s)");
            binding.rvDevices.smoothScrollToPosition(0);
        }
    }

    public final void refreshDeviceState() {
        updateFoundDevicesLabel();
        setWifiName();
    }

    public final void setupDeviceAdapter() {
        // init must come before every DiscoveryManager.getInstance call. The adapter must also
        // exist before startDiscovery, because onDeviceAdded calls deviceAdapter.setDevices.
        DiscoveryManager.init(this.getApplicationContext());

        deviceAdapter = new DeviceAdapter(this, this);
        binding.rvDevices.setAdapter(deviceAdapter);
        startDiscovery();
    }

    public final boolean isFireTv(ConnectableDevice connectableDevice) {
        if (connectableDevice != null) {
            String connectedServiceNames = connectableDevice.getConnectedServiceNames();
            if (connectedServiceNames != null) {
                // Case-insensitive substring test: a service list such as "FireTV, DIAL" returns
                // true. A null device or null service names return false.
                return connectedServiceNames.toLowerCase().contains("firetv");
            }
        }
        return false;
    }

    public void setupHelpButton() {
        binding.btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpActivity(v);
            }
        });
    }
}
