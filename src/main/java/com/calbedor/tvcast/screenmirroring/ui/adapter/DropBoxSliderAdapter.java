/*
 * Feeds Dropbox photos to an auto image slider. renewItems installs the list and notifies the
 * slider, and getCount reports its size. Each page's holder casts its entry to FileMetadata and
 * has Picasso load the URI from FileThumbnailRequestHandler into the slider image. Pages have no
 * click handling.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.databinding.SliderPhotoItemBinding;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileThumbnailRequestHandler;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DropBoxSliderAdapter extends SliderViewAdapter<DropBoxSliderAdapter.SliderAdapterVH> {

    public final Picasso mPicasso;
    /**
     * Raw list whose entries are cast to Metadata on bind and to FileMetadata when loading.
     */
    public List mSliderItems = new ArrayList<>();
    public Context mContext;

    public DropBoxSliderAdapter(Context context, Picasso picasso) {
        this.mContext = context;
        this.mPicasso = picasso;
    }

    /**
     * Keeps the caller's list reference and notifies the slider. A null list makes getCount report
     * zero pages.
     */
    public void renewItems(List sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        SliderPhotoItemBinding photoItemBinding = SliderPhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderAdapterVH(photoItemBinding);

    }

    @Override
    public void onBindViewHolder(SliderAdapterVH holder, int position) {
        Metadata file = (Metadata) mSliderItems.get(position);
        holder.binData(file);
    }

    @Override
    public int getCount() {
        // The slider library asks getCount for the page total. Both null and empty lists give 0,
        // so onBindViewHolder is never reached with no data.
        if (mSliderItems == null || mSliderItems.isEmpty()) {
            return 0;
        }
        return mSliderItems.size();
    }

    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        public final SliderPhotoItemBinding sliderPhotoItemBinding;

        public SliderAdapterVH(SliderPhotoItemBinding sliderPhotoItemBinding) {
            super(sliderPhotoItemBinding.getRoot());
            this.sliderPhotoItemBinding = sliderPhotoItemBinding;
        }

        /**
         * A failed FileMetadata cast or URI build is caught and printed, leaving that page's image
         * unloaded.
         */
        public void binData(Metadata photo) {
            try {

                mPicasso
                        .load(FileThumbnailRequestHandler.buildPicassoUri((FileMetadata) photo))
                        .into(sliderPhotoItemBinding.ivImageSlider);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
