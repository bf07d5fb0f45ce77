/*
 * Lists devices in a RecyclerView, showing each DeviceModel's name and its service id. setDevices
 * swaps in a new list and redraws it. A tap on a row reports the DeviceModel to the
 * OnClickDeviceListener once the row's ripple has finished. Unlike the audio lists, no position is
 * passed, so the listener works from the model alone.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.databinding.ItemDeviceBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDeviceListener;
import com.calbedor.tvcast.screenmirroring.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final OnClickDeviceListener mOnClickDeviceListener;
    /**
     * Starts empty, so getItemCount is zero until setDevices runs; the given list is kept by
     * reference.
     */
    public List mDevices = new ArrayList<>();

    public DeviceAdapter(Context context, OnClickDeviceListener onClickDeviceListener) {
        this.context = context;
        mOnClickDeviceListener = onClickDeviceListener;
    }

    /**
     * Redraws all rows; later changes made to the same list object appear only after another
     * notify call.
     */
    public void setDevices(List devices) {
        this.mDevices = devices;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceBinding itemDeviceBinding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceItemHolder(itemDeviceBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceItemHolder deviceItemHolder = (DeviceItemHolder) holder;
        deviceItemHolder.binData((DeviceModel) this.mDevices.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mDevices == null || this.mDevices.isEmpty()) ? 0 : this.mDevices.size();
    }

    public class DeviceItemHolder extends RecyclerView.ViewHolder {
        public final ItemDeviceBinding itemDeviceBinding;

        public DeviceItemHolder(ItemDeviceBinding itemDeviceBinding) {
            super(itemDeviceBinding.getRoot());
            this.itemDeviceBinding = itemDeviceBinding;
        }

        public void binData(DeviceModel deviceModel) {
            // Errors while binding the text or wiring the click are printed and dropped, so one
            // bad model does not stop the rest of the list from drawing.
            try {
                itemDeviceBinding.tvName.setText(deviceModel.getName());
                // The second text line shows the service id, whatever the view's name suggests.
                itemDeviceBinding.tvModel.setText(deviceModel.getServiceId());

                itemDeviceBinding.itemDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Report the click once the ripple animation has finished
                        itemDeviceBinding.itemDevice.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(RippleView rippleView) {
                                // Only the model captured at bind time is passed; the holder's
                                // position plays no part here.
                                mOnClickDeviceListener.onClickItemDevice(deviceModel);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
