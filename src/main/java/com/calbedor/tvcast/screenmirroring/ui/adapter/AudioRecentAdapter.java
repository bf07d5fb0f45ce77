/*
 * Shows recently used audio files in a RecyclerView, each row with the name from its path and its
 * formatted duration. It uses the same row layout and click flow as the searchable audio list but
 * has no filter, so the list given to setAudioFiles is shown as it is. Tapping a row reaches the
 * OnClickAudioListener with the file and its position once the ripple has finished.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioListener;

import java.util.List;

public class AudioRecentAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickAudioListener mOnClickAudioListener;
    /**
     * Null until setAudioFiles is called; getItemCount reports zero rows while it is null.
     */
    public List mAudioFiles;

    public AudioRecentAdapter(Context context, OnClickAudioListener onClickAudioListener) {
        mContext = context;
        mOnClickAudioListener = onClickAudioListener;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; later changes to that same list
     * show only after another notify call.
     */
    public void setAudioFiles(List audioFiles) {
        this.mAudioFiles = audioFiles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAudioBinding itemAudioBinding = ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AudioItemHolder(itemAudioBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioItemHolder audioItemHolder = (AudioItemHolder) holder;
        // The cast assumes every element is an AudioFile; the raw List type leaves this unchecked
        // until bind time.
        audioItemHolder.binData((AudioFile) this.mAudioFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mAudioFiles == null || this.mAudioFiles.isEmpty()) ? 0 : this.mAudioFiles.size();
    }

    public class AudioItemHolder extends RecyclerView.ViewHolder {
        public final ItemAudioBinding itemAudioBinding;

        public AudioItemHolder(ItemAudioBinding itemAudioBinding) {
            super(itemAudioBinding.getRoot());
            this.itemAudioBinding = itemAudioBinding;
        }

        public void binData(AudioFile audioFile) {
            itemAudioBinding.tvName.setText(Util.extractFileNameWithSuffix(audioFile.getPath()));
            itemAudioBinding.tvDuration.setText(Util.getDurationString(audioFile.getDuration()));

            itemAudioBinding.itemAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Report the click once the ripple animation has finished
                    itemAudioBinding.itemAudio.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // The position is read when the ripple ends and can be
                            // RecyclerView.NO_POSITION if the row was unbound meanwhile.
                            mOnClickAudioListener.onClickAudioItem(audioFile, getBindingAdapterPosition());
                        }
                    });
                }
            });

        }
    }
}
