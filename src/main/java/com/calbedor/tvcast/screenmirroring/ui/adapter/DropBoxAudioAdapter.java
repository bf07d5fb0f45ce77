/*
 * Lists Dropbox entries, given as Metadata from the Dropbox SDK, in a RecyclerView by name, and
 * reports a tapped entry with its position to the OnClickDropBoxListener. setFiles replaces the
 * whole list and redraws it. There is no filter and no ripple wait, so the tap is reported at
 * once.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioCloudBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxAudioAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickDropBoxListener mOnClickDropBoxListener;
    /**
     * Starts empty and holds the caller's list by reference; Metadata is the common base type of
     * Dropbox file and folder entries, so either kind can appear.
     */
    public List mFiles = new ArrayList<>();

    public DropBoxAudioAdapter(Context context, OnClickDropBoxListener onClickDropBoxListener) {
        mContext = context;
        mOnClickDropBoxListener = onClickDropBoxListener;
    }

    public void setFiles(List files) {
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
        FileItemHolder fileItemHolder = (FileItemHolder) holder;
        // Each element is cast to Metadata, so any subtype binds the same way, by name only.
        fileItemHolder.binData((Metadata) this.mFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mFiles == null || this.mFiles.isEmpty()) ? 0 : this.mFiles.size();
    }

    public class FileItemHolder extends RecyclerView.ViewHolder {
        public final ItemAudioCloudBinding itemAudioCloudBinding;

        public FileItemHolder(ItemAudioCloudBinding itemAudioCloudBinding) {
            super(itemAudioCloudBinding.getRoot());
            this.itemAudioCloudBinding = itemAudioCloudBinding;
        }

        public void binData(Metadata metadata) {
            try {
                // getName gives the entry's last path component, not its full path.
                itemAudioCloudBinding.tvName.setText(metadata.getName());
                itemAudioCloudBinding.itemAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time and can be RecyclerView.NO_POSITION if
                        // the row has been unbound.
                        mOnClickDropBoxListener.onClickFileDropBox(metadata, getBindingAdapterPosition());
                    }
                });
            } catch (Exception e) {
                // Errors while binding are printed and ignored, leaving the row as it was.
                e.printStackTrace();
            }
        }
    }
}
