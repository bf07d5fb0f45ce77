/*
 * Shows a queue of Google Drive videos as rows with a title, a thumbnail and a delete button, and
 * reports plays and deletions to an OnClickGoogleDriveVideoQueueListener. setVideos swaps the list
 * and redraws. RecyclerView counts rows through getItemCount and fills each one through
 * VideoQueueItemHolder.binData. The adapter never edits mVideos itself; it only reports the delete
 * request.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoQueueBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveVideoQueueListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoogleVideoQueueAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final OnClickGoogleDriveVideoQueueListener mOnClickGoogleDriveVideoQueueListener;

    /**
     * Empty until setVideos is called; a null list set later counts as zero rows.
     */
    public List<GoogleDriveFile> mVideos = new ArrayList<>();

    public GoogleVideoQueueAdapter(Context context, OnClickGoogleDriveVideoQueueListener onClickGoogleDriveVideoQueueListener) {
        this.mContext = context;
        this.mOnClickGoogleDriveVideoQueueListener = onClickGoogleDriveVideoQueueListener;
    }

    /**
     * Holds the given reference and rebinds all rows.
     */
    public void setVideos(List<GoogleDriveFile> mVideos) {
        this.mVideos = mVideos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoQueueItemHolder(ItemVideoQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoQueueItemHolder) holder).binData(mVideos.get(position));
    }

    @Override
    public int getItemCount() {
        if (mVideos == null || mVideos.isEmpty()) {
            return 0;
        }
        return mVideos.size();
    }

    public class VideoQueueItemHolder extends RecyclerView.ViewHolder {
        public final ItemVideoQueueBinding itemVideoQueueBinding;

        public VideoQueueItemHolder(ItemVideoQueueBinding itemVideoQueueBinding) {
            super(itemVideoQueueBinding.getRoot());
            this.itemVideoQueueBinding = itemVideoQueueBinding;
        }

        public void binData(GoogleDriveFile file) {

            // This call sits outside the try, so an exception here stops the whole bind, unlike
            // the thumbnail load below.
            itemVideoQueueBinding.tvName.setText(file.getName());

            try {
                Picasso.get().load(file.getThumbnailLink()).into(itemVideoQueueBinding.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tapping the row reports the file with its position read at tap time, which is
            // NO_POSITION if the row was removed.
            itemVideoQueueBinding.itemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickGoogleDriveVideoQueueListener.onClickVideoQueueItem(file, getBindingAdapterPosition());
                }
            });
            itemVideoQueueBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete callback is routed through the RippleView ripple-complete
                    // listener that is set on click. It is therefore reported from onComplete,
                    // after the ripple, not from the click itself. Each click sets a fresh
                    // listener that replaces the previous one.
                    itemVideoQueueBinding.btnDelete.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // The position is read when the ripple completes, so a row removed in
                            // between reports NO_POSITION.
                            mOnClickGoogleDriveVideoQueueListener.onDeleteVideoQueueItem(file, getBindingAdapterPosition());
                        }
                    });
                }
            });
        }
    }
}
