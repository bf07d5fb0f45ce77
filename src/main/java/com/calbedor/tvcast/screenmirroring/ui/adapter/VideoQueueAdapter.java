package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoQueueBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class VideoQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoFile> mVideoFiles;
    private BitmapDrawable placeholder;
    private final Context mContext;
    private final OnClickVideoQueueListener mOnClickVideoQueueListener;

    public VideoQueueAdapter(
            Context mContext,
            OnClickVideoQueueListener mOnClickVideoQueueListener
    ) {
        this.mVideoFiles = new ArrayList<>();
        this.mContext = mContext;
        this.mOnClickVideoQueueListener = mOnClickVideoQueueListener;
    }

    @Override
    public int getItemCount() {
        // A null list, which setVideoFiles accepts, is treated as empty instead of causing a
        // NullPointerException.
        if (this.mVideoFiles == null || this.mVideoFiles.isEmpty()) {
            return 0;
        }
        return this.mVideoFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoViewHolder) holder).bind(this.mVideoFiles.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoQueueBinding binding = ItemVideoQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VideoViewHolder(binding);
    }

    public void setVideoFiles(List<VideoFile> videoFiles) {
        // The caller's list is stored as is, so the adapter and caller share one list and edits
        // made outside must be followed by a notify call.
        this.mVideoFiles = videoFiles;
        notifyDataSetChanged();
    }

    public List<VideoFile> getVideoFiles() {
        return this.mVideoFiles;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoQueueBinding binding;

        public VideoViewHolder(ItemVideoQueueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(VideoFile item) {
            // Only the name derived from the path is shown, not the full path.
            binding.tvName.setText(Utils.getFileName(item.getPath()));
            try {

                Glide.with(mContext)
                        .load("file://" + item.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(2131231683)
                        .placeholder(placeholder)
                        .into(binding.ivThumb);

            } catch (Exception e) {
                // Errors are logged and swallowed, so the click handlers below are still attached
                // when the thumbnail request fails.
                e.printStackTrace();
            }

            binding.itemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is evaluated at tap time, so the index matches the
                    // current list even after earlier rows moved; it returns NO_POSITION (-1) if
                    // the row is mid-removal.
                    mOnClickVideoQueueListener.onClickVideoQueueItem(item,getBindingAdapterPosition());
                }
            });

            // Rebinding overwrites the previous listeners, so a recycled row never reports its old
            // file.
            binding.btnDelete.setOnClickListener((view) -> onDeleteClick(item, view));
        }

        /**
         * The adapter does not remove the file; the listener has to update the list and notify for
         * the row to disappear.
         */
        public final void onDeleteClick(VideoFile videoFile, View view) {
            mOnClickVideoQueueListener.onDeleteVideoQueueItem(videoFile, getBindingAdapterPosition());
        }
    }

    /**
     * Receives taps on a queue row and on its delete button, with the row's position at the time
     * of the tap.
     */
    public interface OnClickVideoQueueListener {
        void onClickVideoQueueItem(VideoFile item, int position);

        /**
         * The position may be NO_POSITION (-1) if the tap lands while the row is being removed, so
         * it should be checked before it is used as a list index.
         */
        void onDeleteVideoQueueItem(VideoFile item, int position);
    }
}
