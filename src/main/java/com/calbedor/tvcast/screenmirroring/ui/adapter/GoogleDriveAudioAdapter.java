/*
 * Lists Google Drive audio files by name in a RecyclerView and reports row taps to an
 * OnClickGoogleDriveListener. setFiles replaces the typed GoogleDriveFile list and redraws it.
 * onBindViewHolder passes each entry straight to the holder, whose binData sets the name and a tap
 * handler. No thumbnail is loaded.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioCloudBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleDriveAudioAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickGoogleDriveListener mOnClickGoogleDriveListener;
    /**
     * Typed list, so no cast is needed on bind. It refers to the caller's list rather than a copy.
     */
    public List<GoogleDriveFile> mFiles = new ArrayList<>();

    public GoogleDriveAudioAdapter(Context context, OnClickGoogleDriveListener onClickGoogleDriveListener) {
        this.mContext = context;
        this.mOnClickGoogleDriveListener = onClickGoogleDriveListener;
    }

    /**
     * Null is tolerated, because getItemCount then returns zero and nothing is bound.
     */
    public void setFiles(List<GoogleDriveFile> files) {
        this.mFiles = files;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAudioCloudBinding itemAudioCloudBinding = ItemAudioCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileItemHolder(itemAudioCloudBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoogleDriveFile file = mFiles.get(position);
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

        public final ItemAudioCloudBinding itemAudioCloudBinding;

        public FileItemHolder(@NonNull ItemAudioCloudBinding audioCloudBinding) {
            super(audioCloudBinding.getRoot());
            this.itemAudioCloudBinding = audioCloudBinding;
        }

        public void binData(GoogleDriveFile file) {
            // If getName or setText throws, the exception is printed and the tap handler for this
            // bind is not set.
            try {

                itemAudioCloudBinding.tvName.setText(file.getName());

                // The position is read at tap time, so it follows the row's current index. It is
                // NO_POSITION if the row has been unbound.
                itemAudioCloudBinding.itemAudio.setOnClickListener(v ->
                        mOnClickGoogleDriveListener.onClickFileGoogleDrive(file, getBindingAdapterPosition())
                );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
