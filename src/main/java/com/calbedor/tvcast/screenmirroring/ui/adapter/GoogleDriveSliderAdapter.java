/*
 * Feeds Google Drive images into an auto image slider, loading each file's thumbnail with Picasso.
 * renewItems replaces the item list and refreshes the slider. The slider then reads getCount and
 * binds each page through SliderAdapterVH.binData. Pages have no click handling.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.SliderPhotoItemBinding;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoogleDriveSliderAdapter extends SliderViewAdapter<GoogleDriveSliderAdapter.SliderAdapterVH> {

    /**
     * Empty until renewItems runs; a null list set later gives a count of zero rather than an
     * exception.
     */
    public List<GoogleDriveFile> mSliderItems = new ArrayList<>();
    public Context mContext;

    public GoogleDriveSliderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void renewItems(List<GoogleDriveFile> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(SliderPhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // The position indexes straight into mSliderItems, so it must be below getCount.
        viewHolder.binData(mSliderItems.get(position));
    }

    @Override
    public int getCount() {
        if (mSliderItems == null || mSliderItems.isEmpty()) {
            return 0;
        }
        return mSliderItems.size();
    }

    /**
     * Static because binding needs only the file passed in, not any adapter state.
     */
    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        public final SliderPhotoItemBinding sliderPhotoItemBinding;

        public SliderAdapterVH(SliderPhotoItemBinding sliderPhotoItemBinding) {
            super(sliderPhotoItemBinding.getRoot());
            this.sliderPhotoItemBinding = sliderPhotoItemBinding;
        }

        /**
         * Guards the Picasso load so that a bad thumbnail link only prints a stack trace instead
         * of failing the bind.
         */
        public void binData(GoogleDriveFile file) {
            try {
                Picasso.get().load(file.getThumbnailLink()).into(sliderPhotoItemBinding.ivImageSlider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
