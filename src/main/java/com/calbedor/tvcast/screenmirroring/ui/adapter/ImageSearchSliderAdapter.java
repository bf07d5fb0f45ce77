/*
 * Feeds a list of ImageSearch items into an auto-scrolling image slider, with one page per item.
 * renewItems swaps in a whole new list and forces a full redraw. The slider then asks getCount for
 * the number of pages, inflates a SliderPhotoItemBinding for each page in onCreateViewHolder, and
 * fills it in onBindViewHolder. Each page's picture is loaded by Glide from the item's image URL.
 * It is center-cropped, cached on disk at high priority, shows the placeholder drawable while
 * loading and img_default if loading fails.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.SliderPhotoItemBinding;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageSearchSliderAdapter extends SliderViewAdapter<ImageSearchSliderAdapter.SliderAdapterVH> {
    public final Context mContext;

    /**
     * Starts empty, so getCount returns 0 before the first renewItems call.
     */
    public List<ImageSearch> mSliderItems = new ArrayList<>();

    /**
     * Read each time a page is bound, so assigning it later only affects pages bound after that;
     * nothing in this class sets it.
     */
    public BitmapDrawable placeholder;

    public ImageSearchSliderAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself; passing null is accepted, because getCount then reports 0 and
     * no page is ever bound.
     */
    public void renewItems(List<ImageSearch> sliderItems) {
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
        ImageSearch sliderItem = mSliderItems.get(position);

        viewHolder.binData(sliderItem);
    }

    /**
     * A null or empty list gives 0; a list of three items gives three pages.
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

        public void binData(ImageSearch sliderItem) {
            try {
                // Any exception thrown while building the request is printed rather than breaking
                // the bind; a failed load itself shows img_default through error().
                Glide.with(mContext)
                        .load(sliderItem.getImageURL()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).centerCrop()
                        .error(R.drawable.img_default).placeholder(placeholder)
                        .into(sliderPhotoItemBinding.ivImageSlider);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
