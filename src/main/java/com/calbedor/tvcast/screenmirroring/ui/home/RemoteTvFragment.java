/*
 * Runs a TV remote screen. It shows either a connect prompt or the control pad, depending on
 * whether DeviceManager reports a connected device, and turns button presses and touch gestures
 * into commands. startControl runs on every onStart and onResume; it caches the device's
 * KeyControl and PowerControl and a gesture detector, then rewires all the buttons. Navigation,
 * back, home and OK go through the cached KeyControl. Volume, playback, info and touch-pad
 * gestures are sent as keypress requests through performKeyPress and performRequest. A device-info
 * request can read the power state, and its parsed response decides between a confirmed power-off
 * and a power-on.
 */
package com.calbedor.tvcast.screenmirroring.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import b6.l_2;

import rokucore.RokuRequest;

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.firebase.FirebaseUtils;
import com.galtano.bqsdk.membership.IAPBtnListener;
import com.galtano.bqsdk.type.ToastType;
import com.galtano.bqsdk.utils.Common;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentRemoteTvBinding;
import com.calbedor.tvcast.screenmirroring.help.RokuRequestTypes;
import com.calbedor.tvcast.screenmirroring.membership.IAPType;
import com.calbedor.tvcast.screenmirroring.membership.ScreenName;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceConnectActivity;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.jaku.core.KeypressKeyValues;

import device.DeviceAddressProvider;

import device.DeviceManager;

import rokumodel.RokuResponse;

import rokuparser.ResponseParser;

import rokurequest.DeviceInfoRequest;

import rokurequest.KeypressRequest;

import task.RequestCallable;

import task.RequestTask;

import task.RequestTaskListener;

import java.util.Objects;

public class RemoteTvFragment extends Fragment {
    private FragmentRemoteTvBinding binding;
    /**
     * Set only by initialize(). The click handlers use these cached values rather than asking the
     * device again.
     */
    private KeyControl keyControl;
    private PowerControl powerControl;
    /**
     * Created in initialize(). The touch layout's listener passes every touch event to it.
     */
    private GestureDetector gestureDetector;
    /**
     * Set in onCreateView by casting the host activity, so this fragment must be hosted by
     * MainActivity or the cast throws ClassCastException.
     */
    private MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRemoteTvBinding.inflate(inflater, container, false);
        this.mainActivity = (MainActivity) requireActivity();
        // A screen-view event is logged each time the view is created, so coming back after the
        // view was destroyed logs the event again.
        FirebaseUtils.getInstance().logEventScreenView(ScreenName.REMOTE_TV.getScreenName(), ScreenName.REMOTE_TV.getType());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The premium button hands off to MainActivity. Only a failed reward ad gets feedback
        // here, as an error toast; failedBackListener does nothing.
        binding.btnPremium.setOnClickListener(v -> mainActivity.handButtonPremium(IAPType.PREMIUM_MENU_BAR.getLabel(), new IAPBtnListener() {
            @Override
            public void failedBackListener() {

            }

            @Override
            public void onFailedShowReward() {
                Common.toast("Failed to load ads. Please check your internet connection", ToastType.ERROR);
            }
        }, ""));

        binding.btnCast.setOnClickListener(v -> {
            // A device counts as connected when it is non-null and reports isConnected. In that
            // case the activity asks the user to confirm a disconnect and then refreshes the
            // header through updateHeaderState; otherwise the connect screen opens.
            if (DeviceManager.getInstance(requireContext()).getDevice() != null && DeviceManager.getInstance(requireContext()).getDevice().isConnected()) {
                mainActivity.confirmDisconnect(this::updateHeaderState);
            } else {
                startActivity(new Intent(getActivity(), DeviceConnectActivity.class));
            }
        });
    }

    public void startControl() {
        // The two branches set the same four views in opposite ways, so the connect prompt and the
        // control pad are never shown together. initialize runs only in the connected branch,
        // which is the only place keyControl, powerControl and gestureDetector are set.
        if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
            initialize();
            binding.controlBodyConnectLayout.setVisibility(View.GONE);
            binding.controlBodyLayout.setVisibility(View.VISIBLE);
            binding.toggleButton.setVisibility(View.VISIBLE);
            binding.textWarningContainer.setVisibility(View.VISIBLE);
        } else {
            binding.controlBodyConnectLayout.setVisibility(View.VISIBLE);
            binding.toggleButton.setVisibility(View.GONE);
            binding.controlBodyLayout.setVisibility(View.GONE);
            binding.textWarningContainer.setVisibility(View.GONE);
        }
        // handleButton runs in both branches, so with no device each device button falls back to
        // opening the connect screen. setOnClickListener replaces any earlier listener, so
        // repeated calls from onStart and onResume do not stack handlers.
        handleButton();
    }

    private void initialize() {
        // The capabilities are captured once here, and each handler checks support on the live
        // device again before using them.
        keyControl = DeviceManager.getInstance(requireContext()).getDevice().getCapability(KeyControl.class);
        powerControl = DeviceManager.getInstance(requireContext()).getDevice().getCapability(PowerControl.class);

        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false here does not stop later events from arriving, because the touch
                // layout's listener always returns true.
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap on the touch pad sends SELECT through the keypress path.
                sendKeyPress(RemoteTvFragment.this, KeypressKeyValues.SELECT);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The larger absolute velocity picks the axis, and a tie goes to the horizontal
                // axis; in screen coordinates positive Y points down. For example, with velocityX
                // 300 and velocityY -900, 900 > 300 picks the vertical axis, and the negative sign
                // sends UP.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (velocityY > 0) {
                        sendKeyPress(RemoteTvFragment.this, KeypressKeyValues.DOWN);
                    } else {
                        sendKeyPress(RemoteTvFragment.this, KeypressKeyValues.UP);
                    }
                } else {
                    if (velocityX > 0) {
                        sendKeyPress(RemoteTvFragment.this, KeypressKeyValues.RIGHT);
                    } else {
                        sendKeyPress(RemoteTvFragment.this, KeypressKeyValues.LEFT);
                    }
                }
                // Every fling is reported as consumed, whatever direction was sent.
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void handleButton() {
        // connectButton opens DeviceConnectActivity directly, with no connection check.
        binding.connectButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), DeviceConnectActivity.class)));

        // remoteButton and touchButton switch between the remote view and the touch pad. Each one
        // shows its own view and hides the other's, gives its own card colorPrimary and gives the
        // other card the second colour resource.
        binding.remoteButton.setOnClickListener(v -> {
            binding.touchLayout.setVisibility(View.GONE);
            binding.touchTextView.setVisibility(View.GONE);
            binding.remoteTextView.setVisibility(View.VISIBLE);

            binding.remoteButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
            binding.touchButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), 2131099732, null));
        });

        binding.touchButton.setOnClickListener(v -> {
            binding.touchLayout.setVisibility(View.VISIBLE);
            binding.touchTextView.setVisibility(View.VISIBLE);
            binding.remoteTextView.setVisibility(View.GONE);

            binding.remoteButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), 2131099732, null));
            binding.touchButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        });

        binding.powerButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().getCapability(PowerControl.class) != null) {
                    // Support is checked against the live device, but the call goes to the
                    // powerControl cached by initialize. powerOff gets a null listener, so its
                    // result is not observed.
                    powerControl.powerOff(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.backButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                // Each navigation button works the same way. If the connected device advertises
                // the matching KeyControl capability name, the command goes through the cached
                // keyControl with a null listener. A key the device does not support is ignored
                // without notice, and with no device the connect screen opens.
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Back")) {
                    keyControl.back(null);
                }
            } else {
                startDeviceActivity();
            }

        });

        binding.homeButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Home")) {
                    keyControl.home(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.okButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.OK")) {
                    keyControl.ok(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.upButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Up")) {
                    keyControl.up(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.downButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Down")) {
                    keyControl.down(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.leftButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Left")) {
                    keyControl.left(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.rightButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                if (DeviceManager.getInstance(requireContext()).getDevice().hasCapability("KeyControl.Right")) {
                    keyControl.right(null);
                }
            } else {
                startDeviceActivity();
            }
        });

        binding.muteButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                // The mute, volume, playback and info buttons skip the capability check and do not
                // use keyControl; they send a keypress request to the address from
                // DeviceAddressProvider.
                performKeyPress(KeypressKeyValues.VOLUME_MUTE);
            } else {
                startDeviceActivity();
            }
        });

        binding.volumUpButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.VOLUME_UP);
            } else {
                startDeviceActivity();
            }
        });

        binding.volumDownButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.VOLUME_DOWN);
            } else {
                startDeviceActivity();
            }
        });

        binding.playButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.PLAY);
            } else {
                startDeviceActivity();
            }
        });

        binding.previousButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.REV);
            } else {
                startDeviceActivity();
            }
        });

        binding.nextButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.FWD);
            } else {
                startDeviceActivity();
            }
        });

        binding.starButton.setOnClickListener(v -> {
            if (DeviceManager.getInstance(requireContext()).hasConnectedDevice()) {
                performKeyPress(KeypressKeyValues.INFO);
            } else {
                startDeviceActivity();
            }
        });

        binding.touchLayout.setOnTouchListener((v, event) -> {
            // The detector's return value is ignored. Returning true keeps the layout receiving
            // the rest of each touch sequence, so flings and taps can be recognised.
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(requireContext(), DeviceConnectActivity.class);
        startActivity(intent);
    }

    private void updateHeaderState() {
        // MainActivity redraws the shared header using this fragment's cast icon and premium
        // button.
        mainActivity.initHeaderLayoutForFragments(binding.ivCast, binding.btnPremium);
    }

    private void performKeyPress(KeypressKeyValues key) {
        // The key's string value goes into a KeypressRequest. The RokuRequest here is built with
        // no parser, unlike the device-info request in obtainPowerMode, which supplies a
        // ResponseParser.
        String deviceAddress = DeviceAddressProvider.getAddress(getContext());
        KeypressRequest keypressRequest = new KeypressRequest(deviceAddress, key.getValue());
        RokuRequest rokuRequest = new RokuRequest(keypressRequest, null);

        performRequest(rokuRequest, RokuRequestTypes.keypress);
    }

    private void performRequest(RokuRequest rokuRequest, RokuRequestTypes rokuRequestType) {
        // The request gets the application context rather than the fragment's. requireContext
        // already throws IllegalStateException when the fragment is not attached, so
        // requireNonNull never receives null.
        Context applicationContext = Objects.requireNonNull(requireContext()).getApplicationContext();
        // The callable is wrapped with l_2.fromCallable and subscribed with an empty consumer, so
        // the request's result is not used.
        l_2.fromCallable(new RequestCallable(applicationContext, rokuRequest, rokuRequestType))
                .subscribeOn(k6.a_2.b())
                .observeOn(d6.a_2.a())
                .subscribe(response -> {
                });
    }

    private void performPowerAction(@Nullable RokuResponse response) {
        // A null response returns here and sends no command.
        if (response == null) {
            return;
        }

        // The power mode string decides the action: exactly "PowerOn" asks for confirmation first,
        // and any other mode sends POWER_ON at once.
        if (response.getPowerMode().equals("PowerOn")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(2132018171);
            builder.setMessage(2132018170);
            builder.setCancelable(true);
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            });
            // Cancel only closes the dialog; OK sends POWER_OFF through the same keypress path.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                    sendKeyPress(this, KeypressKeyValues.POWER_OFF));
            builder.create().show();
        } else {
            performKeyPress(KeypressKeyValues.POWER_ON);
        }
    }

    /**
     * sendKeyPress and handlePowerResponse are static forwarders to the private performKeyPress
     * and performPowerAction of the fragment passed in. The gesture listener and the power dialog
     * use the first; the device-info listener uses the second.
     */
    public static void sendKeyPress(RemoteTvFragment fragment, KeypressKeyValues keyPress) {
        fragment.performKeyPress(keyPress);
    }

    public static void handlePowerResponse(RemoteTvFragment fragment, RokuResponse response) {
        fragment.performPowerAction(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // startControl runs in both onStart and onResume, so a normal start runs it twice, and
        // each return to the screen reads the connection state again.
        startControl();
        updateHeaderState();
    }

    @Override
    public void onResume() {
        super.onResume();
        startControl();
        updateHeaderState();
    }

    public static RemoteTvFragment newInstance() {
        return new RemoteTvFragment();
    }

    private boolean isDeviceConnected() {
        try {
            // Any exception, including requireContext failing on a detached fragment, is reported
            // as not connected.
            return DeviceManager.getInstance(requireContext()).getDevice() != null && DeviceManager.getInstance(requireContext()).getDevice().isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    private void obtainPowerMode() {
        if (isDeviceConnected()) {
            // This request gets the device address from App.getDeviceInfo(), not from
            // DeviceAddressProvider as performKeyPress does.
            String deviceAddress = App.getDeviceInfo().getAddress();
            DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(deviceAddress);
            RokuRequest rokuRequest = new RokuRequest(deviceInfoRequest, new ResponseParser());
            RequestTask requestTask = new RequestTask(rokuRequest, new RequestTaskListener() {
                @Override
                public void onStart(RequestTask.TaskResult result) {

                }

                @Override
                public void onComplete(RokuRequestTypes rokuRequestType, RequestTask.TaskResult result) {
                    // onComplete casts result.response to RokuResponse and passes it to
                    // handlePowerResponse; onStart does nothing with the result it receives.
                    handlePowerResponse(RemoteTvFragment.this, (RokuResponse) result.response);
                }
            });
            requestTask.execute(RokuRequestTypes.query_device_info);
        } else {
            startDeviceActivity();
        }
    }
}
