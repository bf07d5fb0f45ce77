package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.SliderPhotoItemBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoSliderAdapter extends SliderViewAdapter<PhotoSliderAdapter.SliderAdapterVH> {
    public final Context mContext;

    /**
     * Starts empty, so the slider shows no pages before the first renewItems call.
     */
    public List<ImageFile> mSliderItems = new ArrayList<>();

    /**
     * Read each time a page is bound, so assigning it later only affects pages bound afterwards;
     * nothing in this class sets it.
     */
    public BitmapDrawable placeholder;

    public PhotoSliderAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself; null is accepted, because getCount then reports 0 and no page
     * is bound.
     */
    public void renewItems(List<ImageFile> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        SliderPhotoItemBinding sliderPhotoItemBinding =
                SliderPhotoItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderAdapterVH(sliderPhotoItemBinding);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        ImageFile sliderItem = mSliderItems.get(position);

        viewHolder.binData(sliderItem);
    }

    /**
     * A null or empty list gives 0 pages; five files give five pages.
     */
    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems != null && !mSliderItems.isEmpty() ? mSliderItems.size() : 0;
    }

    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        public final SliderPhotoItemBinding sliderPhotoItemBinding;

        public SliderAdapterVH(SliderPhotoItemBinding sliderPhotoItemBinding) {
            super(sliderPhotoItemBinding.getRoot());
            this.sliderPhotoItemBinding = sliderPhotoItemBinding;

        }

        public void binData(ImageFile sliderItem) {
            try {
                Glide.with(mContext)
                        .load("file://" + sliderItem.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).centerCrop()
                        .error(R.drawable.img_default).placeholder(placeholder)
                        .into(sliderPhotoItemBinding.ivImageSlider);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
