/*
 * Lists Resource entries in a RecyclerView and forwards taps to an OnClickResourceListener. Each
 * row shows the name and type, plus a resolution and a thumbnail when the resource has them.
 * setResources replaces the list and redraws every row, and onBindViewHolder casts each element to
 * Resource before handing it to the holder. A missing resolution or thumbnail hides the matching
 * view. Thumbnails are loaded by Glide using one RequestOptions bundle of disk caching, center
 * crop, high priority, error image and placeholder.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.databinding.ItemResourceBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickResourceListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickResourceListener mOnClickResourceListener;
    /**
     * Raw list whose elements must be Resource, since onBindViewHolder casts each one; null is
     * accepted and counted as empty.
     */
    public List mResources = new ArrayList<>();

    /**
     * Read at each bind when the request options are built, so a value assigned later only reaches
     * rows bound afterwards.
     */
    public BitmapDrawable placeholder;

    public ResourceAdapter(Context context, OnClickResourceListener onClickResourceListener) {
        this.mContext = context;
        this.mOnClickResourceListener = onClickResourceListener;
    }

    public void setResources(List resources) {
        this.mResources = resources;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemResourceBinding itemResourceBinding =
                ItemResourceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ResourceItemHolder(itemResourceBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ResourceItemHolder, so this cast holds.
        ResourceItemHolder resourceItemHolder = (ResourceItemHolder) holder;
        Resource resource = (Resource) mResources.get(position);
        resourceItemHolder.binData(resource);
    }

    /**
     * Null and empty lists both give 0 rows.
     */
    @Override
    public int getItemCount() {
        return mResources != null && !mResources.isEmpty() ? mResources.size() : 0;
    }

    public class ResourceItemHolder extends RecyclerView.ViewHolder {
        public final ItemResourceBinding itemResourceBinding;

        public ResourceItemHolder(@NonNull ItemResourceBinding itemResourceBinding) {
            super(itemResourceBinding.getRoot());

            this.itemResourceBinding = itemResourceBinding;
        }

        public void binData(Resource resource) {
            itemResourceBinding.tvName.setText(resource.getResourceName());
            itemResourceBinding.tvType.setText(resource.getResourceType());

            // Rows are recycled, so visibility is set in both branches; a row that once showed a
            // resolution hides it again for a resource without one, and shows it again for one
            // that has it.
            if (resource.getResourceResolution() != null) {
                itemResourceBinding.tvResolution.setText(resource.getResourceResolution());
                itemResourceBinding.resolutionLayout.setVisibility(View.VISIBLE);
            } else itemResourceBinding.resolutionLayout.setVisibility(View.GONE);

            // The null check and the Glide call share one try, so an exception thrown while
            // building the request is printed and binding still goes on to set the click listener.
            try {
                // A null thumbnail hides the image view instead of starting a load; a non-null one
                // makes it visible again, since a recycled row may have hidden it.
                if (resource.getResourceThumbnail() != null) {
                    itemResourceBinding.ivThumb.setVisibility(View.VISIBLE);

                    // A new options object is built on each bind; DiskCacheStrategy.ALL caches the
                    // original data and the transformed result, and error shows img_default when
                    // loading fails.
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop().priority(Priority.HIGH)
                            .error(R.drawable.img_default)
                            .placeholder(placeholder);
                    Glide.with(mContext).load(resource.getResourceThumbnail())
                            .apply(requestOptions).into(itemResourceBinding.ivThumb);

                } else
                    itemResourceBinding.ivThumb.setVisibility(View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }


            // Replaces any listener left from an earlier bind of this recycled row.
            itemResourceBinding.itemResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it follows later moves; it is
                    // RecyclerView.NO_POSITION if the row is no longer bound.
                    mOnClickResourceListener.onClickResourceItem(resource, getBindingAdapterPosition());
                }
            });
        }
    }
}
