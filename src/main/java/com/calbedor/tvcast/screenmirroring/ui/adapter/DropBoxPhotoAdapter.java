/*
 * Lists Dropbox photo entries in a RecyclerView with a name and thumbnail, and reports row taps to
 * an OnClickDropBoxListener. setFiles swaps in the whole list and redraws it. Each bind casts the
 * entry to Metadata, and the holder casts it further to FileMetadata.
 * FileThumbnailRequestHandler.buildPicassoUri then builds a URI from it, and the injected Picasso
 * instance loads that URI into the thumbnail view.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoCloudBinding;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileThumbnailRequestHandler;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DropBoxPhotoAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickDropBoxListener mOnClickDropBoxListener;
    /**
     * Raw list expected to contain FileMetadata entries. A folder or any other Metadata subtype
     * fails the cast inside binData.
     */
    public List mFiles = new ArrayList<>();
    public final Picasso mPicasso;

    public DropBoxPhotoAdapter(Context context, Picasso picasso, OnClickDropBoxListener onClickDropBoxListener) {
        this.mContext = context;
        this.mPicasso = picasso;
        this.mOnClickDropBoxListener = onClickDropBoxListener;
    }

    /**
     * Keeps the caller's list reference and rebinds every row. A null list is shown as empty
     * through getItemCount.
     */
    public void setFiles(List files) {
        this.mFiles = files;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhotoCloudBinding itemPhotoCloudBinding = ItemPhotoCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileItemHolder(itemPhotoCloudBinding);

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

        public final ItemPhotoCloudBinding itemPhotoCloudBinding;

        public FileItemHolder(@NonNull ItemPhotoCloudBinding photoCloudBinding) {
            super(photoCloudBinding.getRoot());
            this.itemPhotoCloudBinding = photoCloudBinding;

        }

        public void binData(Metadata file) {
            // The steps run in order inside one try. If the FileMetadata cast or the thumbnail URI
            // throws, the name is already set but the click listener below is not installed for
            // this bind. The exception is only printed.
            try {
                itemPhotoCloudBinding.tvName.setText(file.getName());

                mPicasso
                        .load(FileThumbnailRequestHandler.buildPicassoUri((FileMetadata) file))
                        .into(itemPhotoCloudBinding.ivThumb);

                // The position is taken at tap time, so it matches the row's current place in
                // mFiles, or NO_POSITION once the row is unbound.
                itemPhotoCloudBinding.itemPhoto.setOnClickListener(v ->
                        mOnClickDropBoxListener.onClickFileDropBox(file, getBindingAdapterPosition())
                );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
