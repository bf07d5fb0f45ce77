/*
 * Shows the media URLs collected in App's shared resource list as a bottom sheet and sends a tap
 * either to playback or to device selection. onCreateView inflates the layout, attaches a
 * ResourceAdapter that reports clicks back to this fragment, and fills it once from
 * App.getResourceList(). If a device is connected when an item is tapped, the tapped position is
 * stored in App.MEDIA_INDEX, ResourceShowActivity opens and the sheet closes. Otherwise the device
 * screen opens and the sheet stays up.
 */
package com.calbedor.tvcast.screenmirroring.ui.webcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetResourceBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickResourceListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ResourceAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.website.ResourceShowActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ResourceFragment extends BottomSheetDialogFragment implements OnClickResourceListener {
    public BottomSheetResourceBinding binding;
    public ResourceAdapter mResourceAdapter;

    @NonNull
    public static ResourceFragment newInstance() {
        return new ResourceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the BottomSheetDialog theme
        // is not applied to the sheet.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetResourceBinding.inflate(inflater, container, false);
        mResourceAdapter = new ResourceAdapter(getContext(), this);
        binding.rvResource.setAdapter(mResourceAdapter);
        // initData uses mResourceAdapter, so it must run after the adapter is created on the line
        // above.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickResourceItem(Resource resource, int position) {
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The tapped index reaches the next screen through a static field on App rather than
            // an Intent extra, so it is set before startActivity.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), ResourceShowActivity.class));
            dismiss();
        }
        else {
            // This branch does not dismiss, so the sheet is still showing when the user comes back
            // from the device screen.
            startDeviceActivity();
        }
    }

    private void initData() {
        mResourceAdapter.setResources(App.getResourceList());
    }

    private void startDeviceActivity() {
        startActivity(new Intent(getContext(), DeviceActivityNew.class));
    }
}
