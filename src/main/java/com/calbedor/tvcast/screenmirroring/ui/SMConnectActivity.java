/*
 * Lists TV devices found on the local network and connects to the one the user taps, using Connect
 * SDK discovery. onCreate shows the searching label, creates the adapter and starts discovery.
 * Discovery callbacks then add and remove DeviceItem entries in the shared devices list and
 * refresh both the adapter and the count label. A tap either connects through deviceListener or
 * opens the billing screen; deviceListener shows pairing dialogs and, once the device is ready,
 * stores it in ConnectManager and closes the screen. On leaving, discovery is stopped unless the
 * connected device matches isFireTvConnected.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import d.d.a.a.e.ConnectManager;
import d.d.a.a.g.DeviceClickListener;
import d.d.a.a.h.DeviceItem;
import d.d.a.a.i.d.DeviceAdapter;

import b.b.k.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SMConnectActivity extends AppCompatActivity
        implements DiscoveryManagerListener, DeviceClickListener {

    @BindView(R.id.btnBack)
    public RippleView btnBack;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.rvDevice)
    public RecyclerView rvDevice;

    /**
     * Created in setupDeviceList before startDiscovery registers this activity as listener, so
     * onDeviceAdded can call setItems on it.
     */
    public DeviceAdapter deviceAdapter;
    /**
     * Backing list for both the adapter and the count label; the same list object is passed to
     * setItems after each change.
     */
    public ArrayList<DeviceItem> devices = new ArrayList<>();
    /**
     * The pairing dialogs are kept in fields so onDeviceReady can dismiss whichever one is still
     * showing.
     */
    public AlertDialog confirmDialog;
    public AlertDialog pinDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);

        // Runs before discovery starts, while devices is still empty, so the label first shows the
        // searching text.
        this.refreshDeviceCount();

        this.setupDeviceList();

    }

    /**
     * Shows the searching text while the list is empty and the count otherwise; for example, three
     * items give Found (3) device(s).
     */
    public final void updateDeviceCountLabel() {
        if (devices.size() == 0) {
            tvCount.setText("Searching for devices...");
        } else {
            tvCount.setText("Found (" + devices.size() + ") device(s)");
        }
    }

    public final void setupDeviceList() {
        // DiscoveryManager.init must run before any getInstance call, and startDiscovery makes
        // those calls right after.
        DiscoveryManager.init(getApplicationContext());
        deviceAdapter = new DeviceAdapter(this, this);
        rvDevice.setAdapter(deviceAdapter);
        this.startDiscovery();
    }

    public final void refreshDeviceCount() {
        this.updateDeviceCountLabel();
    }

    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        // The tap only registers a ripple-complete listener; onBackPressed runs when the ripple
        // animation finishes.
        btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.setFriendlyName(device.getFriendlyName());
        deviceItem.setModelName(device.getModelName());
        deviceItem.setIpAddress(device.getIpAddress());
        deviceItem.setDevice(device);
        // Skips the item when an equal DeviceItem is already listed, as decided by DeviceItem's
        // equals; only a new item refreshes the adapter and the label.
        if (!devices.contains(deviceItem)) {
            devices.add(deviceItem);
            deviceAdapter.setItems(devices);
            this.updateDeviceCountLabel();
        }
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        // Matches by friendly name rather than by device object and removes only the first match;
        // the break ends the loop right after the removal, so the for-each iterator never steps
        // over the changed list.
        for (DeviceItem deviceItem : devices) {
            if (deviceItem.getFriendlyName().equals(device.getFriendlyName())) {
                devices.remove(deviceItem);
                deviceAdapter.setItems(devices);
                this.updateDeviceCountLabel();
                break;
            }
        }
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

    }

    public ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            try {
                // Both pairing dialogs are closed once the device is ready; an exception from
                // dismiss is printed and ignored, so the connection is still recorded.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (pinDialog != null && pinDialog.isShowing()) {
                    pinDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores the ready device in the ConnectManager singleton, where onBackPressed and
            // other screens such as SMDropBoxActivity look it up.
            ConnectManager.getInstance(SMConnectActivity.this).setConnectedDevice(device);
            boolean isFireTvConnected = false;
            try {
                isFireTvConnected = isFireTvConnected(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Discovery keeps running when isFireTvConnected matches the device; for any other
            // device it is stopped and destroyed before this screen closes.
            if (!isFireTvConnected) {
                stopDiscovery();
            }
            SMConnectActivity.this.finish();
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {

        }

        @Override
        public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {

            // FIRST_SCREEN asks the user to accept on the TV, PIN_CODE and MIXED ask for a code
            // typed here, and any other type shows nothing.
            switch (pairingType) {
                case FIRST_SCREEN:
                    confirmDialog = new AlertDialog.Builder(SMConnectActivity.this)
                            .setTitle("Pairing with TV")
                            .setMessage("Please confirm the connection on your TV.")
                            .setPositiveButton("OK", null)
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create();
                    // Skips showing the dialog while the activity is finishing, so no dialog is
                    // attached to a window that is going away.
                    if (!SMConnectActivity.this.isFinishing()) {
                        confirmDialog.show();
                    }
                    break;

                case PIN_CODE:
                case MIXED:
                    // The plain text input type allows codes with letters; the text is trimmed
                    // before it is sent.
                    final EditText pinInput = new EditText(SMConnectActivity.this);
                    pinInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    pinInput.requestFocus();

                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    pinDialog = new AlertDialog.Builder(SMConnectActivity.this)
                            .setTitle("Enter Pairing Code from your TV")
                            .setView(pinInput)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (device != null) {
                                        // Passes the trimmed code to the device, so ' 1234 ' is
                                        // sent as '1234', and then hides the keyboard.
                                        device.sendPairingKey(pinInput.getText().toString().trim());
                                        inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                                }
                            })
                            .create();
                    if (!SMConnectActivity.this.isFinishing()) {
                        pinDialog.show();
                        // Forces the soft keyboard open so the code can be typed without tapping
                        // the field first.
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    break;

                default:

                    break;
            }
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {

        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {

        }
    };

    /**
     * Lowercases the device's connected service names and looks for a fixed marker text, so case
     * does not matter; a null device or null names give false. Callers use the result to decide
     * whether discovery keeps running.
     */
    public final boolean isFireTvConnected(ConnectableDevice connectedDevice) {
        if (connectedDevice != null) {
            String connectedServices = connectedDevice.getConnectedServiceNames();
            if (connectedServices != null) {
                return connectedServices.toLowerCase().contains("firetv");
            }
        }

        return false;
    }

    public final void startDiscovery() {
        // Device types are registered and pairing is set ON before start, so found devices can
        // request pairing. This activity is added as listener before start so that early
        // onDeviceAdded calls reach it.
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }

    public final void stopDiscovery() {
        // Stops scanning and tears down the singleton, so a later visit must call
        // DiscoveryManager.init again, which setupDeviceList does. Exceptions are printed and
        // ignored.
        try {
            DiscoveryManager.getInstance().stop();
            DiscoveryManager.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDeviceClick(DeviceItem deviceItem) {
        // Connecting is allowed when premium is purchased or ads are disabled; otherwise the tap
        // opens SMBillingActivity and no connection is made.
        if (SMMultiDexApplication.getPremiumPurchased() || !SMMultiDexApplication.getAdEnabled()) {
            ConnectableDevice device = deviceItem.getDevice();
            // deviceListener is added before connect so that the ready and pairing callbacks reach
            // this activity; the device's pairing type is cleared before connecting.
            device.addListener(deviceListener);
            device.setPairingType(null);
            device.connect();
        } else {
            Intent intent = new Intent(SMConnectActivity.this, SMBillingActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Leaves the screen first, then stops discovery unless the device stored in ConnectManager
        // matches isFireTvConnected; when no device is stored, discovery is stopped.
        super.onBackPressed();
        boolean isFireTvConnected = false;
        try {
            if (ConnectManager.getInstance(this).getConnectedDevice() != null) {
                isFireTvConnected = isFireTvConnected(ConnectManager.getInstance(this).getConnectedDevice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isFireTvConnected) {
            stopDiscovery();
        }
    }
}
