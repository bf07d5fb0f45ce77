/*
 * Lists Dropbox video entries in a RecyclerView with a name and thumbnail, and reports row taps to
 * an OnClickDropBoxListener. setFiles replaces the list and redraws it. onBindViewHolder casts
 * each entry to Metadata and passes it to the holder. The holder casts it to FileMetadata so
 * FileThumbnailRequestHandler can build the URI that the shared Picasso instance loads into the
 * thumbnail.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoCloudBinding;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileThumbnailRequestHandler;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DropBoxVideoAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickDropBoxListener mOnClickDropBoxListener;
    /**
     * Raw list expected to hold FileMetadata entries, because binData casts each one before
     * building the thumbnail URI.
     */
    public List mFiles = new ArrayList<>();
    public final Picasso mPicasso;

    public DropBoxVideoAdapter(Context context, Picasso picasso, OnClickDropBoxListener onClickDropBoxListener) {
        this.mContext = context;
        this.mPicasso = picasso;
        this.mOnClickDropBoxListener = onClickDropBoxListener;
    }

    /**
     * Keeps the caller's list reference and rebinds every row. Null is shown as an empty list
     * through getItemCount.
     */
    public void setFiles(List files) {
        this.mFiles = files;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoCloudBinding itemVideoCloudBinding = ItemVideoCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileItemHolder(itemVideoCloudBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Metadata file = (Metadata) mFiles.get(position);
        ((FileItemHolder) holder).binData(file);
    }

    @Override
    public int getItemCount() {
        if (mFiles == null || mFiles.isEmpty()) {
            return 0;
        }
        return mFiles.size();
    }

    public class FileItemHolder extends RecyclerView.ViewHolder {

        public final ItemVideoCloudBinding itemVideoCloudBinding;

        public FileItemHolder(@NonNull ItemVideoCloudBinding videoCloudBinding) {
            super(videoCloudBinding.getRoot());
            this.itemVideoCloudBinding = videoCloudBinding;

        }

        public void binData(Metadata file) {
            // The steps share one try. If the cast or the URI build throws, the name is already
            // set, the tap listener below is skipped for this bind, and the exception is only
            // printed.
            try {

                itemVideoCloudBinding.tvName.setText(file.getName());

                mPicasso
                        .load(FileThumbnailRequestHandler.buildPicassoUri((FileMetadata) file))
                        .into(itemVideoCloudBinding.ivThumb);

                // The position is read when tapped, so it reflects the row's current index, or
                // NO_POSITION after the row is unbound.
                itemVideoCloudBinding.itemVideo.setOnClickListener(v ->
                        mOnClickDropBoxListener.onClickFileDropBox(file, getBindingAdapterPosition())
                );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
