/*
 * Shows the audio play queue as a RecyclerView list of file names taken from each file's path,
 * with no filtering. Each row carries two actions, both reported to the OnClickAudioQueueListener.
 * Tapping the row reports the file at once, while the delete button reports it only after its
 * ripple ends. The adapter itself never removes anything; the list changes only through
 * setAudioFiles.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioQueueBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioQueueListener;

import java.util.ArrayList;
import java.util.List;

public class AudioQueueAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickAudioQueueListener mOnClickAudioQueueListener;
    /**
     * Starts empty, so the list shows zero rows before setAudioFiles; the list passed in is kept
     * by reference.
     */
    public List mAudioFiles = new ArrayList<>();

    public AudioQueueAdapter(Context context, OnClickAudioQueueListener onClickAudioQueueListener) {
        mContext = context;
        mOnClickAudioQueueListener = onClickAudioQueueListener;
    }

    /**
     * Redraws every row, so a changed queue, for example after a delete, appears only once this
     * method is called.
     */
    public void setAudioFiles(List audioFiles) {
        this.mAudioFiles = audioFiles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAudioQueueBinding itemAudioQueueBinding = ItemAudioQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AudioQueueItemHolder(itemAudioQueueBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioQueueItemHolder audioQueueItemHolder = (AudioQueueItemHolder) holder;
        // The position indexes mAudioFiles directly, since this adapter has no filtered copy.
        audioQueueItemHolder.binData((AudioFile) this.mAudioFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mAudioFiles == null || this.mAudioFiles.isEmpty()) ? 0 : this.mAudioFiles.size();
    }

    public class AudioQueueItemHolder extends RecyclerView.ViewHolder {
        public final ItemAudioQueueBinding itemAudioQueueBinding;

        public AudioQueueItemHolder(ItemAudioQueueBinding itemAudioQueueBinding) {
            super(itemAudioQueueBinding.getRoot());
            this.itemAudioQueueBinding = itemAudioQueueBinding;
        }

        public void binData(AudioFile audioFile) {
            // Only the name is bound here; unlike the other audio rows, no duration is shown.
            itemAudioQueueBinding.tvName.setText(Util.extractFileNameWithSuffix(audioFile.getPath()));

            itemAudioQueueBinding.itemAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION if the
                    // row is no longer bound.
                    mOnClickAudioQueueListener.onClickAudioQueueItem(audioFile, getBindingAdapterPosition());
                }
            });

            itemAudioQueueBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Report the delete once the ripple animation has finished
                    itemAudioQueueBinding.btnDelete.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // The file captured at bind time is sent together with the position
                            // read when the ripple ends, so the listener receives both.
                            mOnClickAudioQueueListener.onDeleteAudioQueueItem(audioFile, getBindingAdapterPosition());
                        }
                    });
                }
            });

        }
    }
}
