/*
 * Shows image search results as a Glide-loaded grid and reports taps to an
 * OnClickImageSearchListener. setImages replaces the list and redraws. RecyclerView then counts
 * rows through getItemCount and binds each one through ImageItemHolder.binData. Each bind picks a
 * random background bitmap from the app's drawables and stores it in the shared placeholder field
 * before starting the load. The tile shows that bitmap until the image arrives, and shows
 * img_default if the load fails.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickImageSearchListener;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageSearchAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickImageSearchListener mOnClickImageSearchListener;
    public List<ImageSearch> mImages = new ArrayList<>();
    /**
     * Shared by all holders; the constructor seeds it and every bind overwrites it with a freshly
     * chosen bitmap.
     */
    public BitmapDrawable placeholder;

    public ImageSearchAdapter(Context mContext, OnClickImageSearchListener onClickImageSearchListener) {
        this.mContext = mContext;
        this.mOnClickImageSearchListener = onClickImageSearchListener;
        // Decodes bg_color_20 once up front so that placeholder is set before any row binds.
        Bitmap bmp = BitmapFactory.decodeResource(this.mContext.getResources(),R.drawable.bg_color_20);
        placeholder = new BitmapDrawable(bmp);
    }

    /**
     * Keeps the caller's reference and rebinds every visible row.
     */
    public void setImages(List<ImageSearch> mImages) {
        this.mImages = mImages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageItemHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only creates ImageItemHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageItemHolder) holder).binData(mImages.get(position));
    }

    @Override
    public int getItemCount() {
        if (mImages == null || mImages.isEmpty()) {
            return 0;
        }
        return mImages.size();
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public final ItemPhotoBinding itemPhotoBinding;

        public ImageItemHolder(ItemPhotoBinding itemPhotoBinding) {
            super(itemPhotoBinding.getRoot());
            this.itemPhotoBinding = itemPhotoBinding;
        }

        @SuppressLint("SetTextI18n")
        public void binData(ImageSearch imageSearch) {

            try {
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_14);
                // nextInt(9) returns 0 to 8, so adding 1 yields 1 to 9, one value per case. For
                // example, a draw of 4 gives 5 and selects bg_color_12. Each bind decodes a new
                // bitmap from resources.
                switch (new Random().nextInt(9)+1) {
                    case 1:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_20);
                        break;
                    case 2:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_22);
                        break;
                    case 3:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_13);
                        break;
                    case 4:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_19);
                        break;
                    case 5:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_12);
                        break;
                    case 6:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_16);
                        break;
                    case 7:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_25);
                        break;
                    case 8:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_17);
                        break;
                    case 9:
                        bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_color_21);
                        break;
                    default:
                        break;
                }
                // Overwrites the adapter-wide field; the drawable handed to Glide below is this
                // one, and the next bind on any row replaces it again.
                placeholder = new BitmapDrawable(bmp);

                RequestOptions requestOptions = new RequestOptions();
                // Caches both source and transformed images on disk, crops to fill the view, asks
                // Glide to load this ahead of normal requests, and shows img_default when loading
                // fails.
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().priority(Priority.HIGH).error(R.drawable.img_default).placeholder(placeholder);
                // Glide scopes the request to the lifecycle of mContext rather than to the row
                // view.
                Glide.with(mContext).load(imageSearch.getImageURL()).apply(requestOptions).into(itemPhotoBinding.ivImage);

                itemPhotoBinding.itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is set inside the try, so it is skipped if building the
                        // placeholder or the request throws; the position is read at tap time.
                        mOnClickImageSearchListener.onClickItemImage(imageSearch, getBindingAdapterPosition());
                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
