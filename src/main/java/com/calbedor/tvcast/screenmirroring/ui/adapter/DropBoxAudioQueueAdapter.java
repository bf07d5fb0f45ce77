/*
 * Shows a queue of Dropbox audio entries in a RecyclerView, one row per entry with its name, and
 * passes row taps and delete taps to the listener given at construction. The caller pushes the
 * whole list through setAudioList, which redraws every row. onBindViewHolder casts each entry to
 * Metadata and hands it to the row holder, which sets the name text and both click handlers.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioQueueBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxAudioQueueListener;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxAudioQueueAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * Raw list that must hold only Metadata objects, because onBindViewHolder casts each entry. It
     * keeps the caller's list reference rather than a copy.
     */
    public List mAudioList = new ArrayList<>();
    public final OnClickDropBoxAudioQueueListener mOnClickDropBoxAudioQueueListener;

    public DropBoxAudioQueueAdapter(Context context, OnClickDropBoxAudioQueueListener onClickDropBoxAudioQueueListener) {
        this.mContext = context;
        this.mOnClickDropBoxAudioQueueListener = onClickDropBoxAudioQueueListener;
    }

    /**
     * Replaces the list reference and rebinds all rows. Passing null is tolerated, since
     * getItemCount then reports zero and nothing is bound.
     */
    public void setAudioList(List audioList) {
        this.mAudioList = audioList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAudioQueueBinding itemAudioQueueBinding = ItemAudioQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AudioQueueItemHolder(itemAudioQueueBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Metadata file = (Metadata) mAudioList.get(position);
        ((AudioQueueItemHolder) holder).binData(file);
    }

    @Override
    public int getItemCount() {
        if (mAudioList == null || mAudioList.isEmpty()) {
            return 0;
        }
        return mAudioList.size();
    }

    public class AudioQueueItemHolder extends RecyclerView.ViewHolder {

        public final ItemAudioQueueBinding itemAudioQueueBinding;

        public AudioQueueItemHolder(@NonNull ItemAudioQueueBinding itemAudioQueueBinding) {
            super(itemAudioQueueBinding.getRoot());
            this.itemAudioQueueBinding = itemAudioQueueBinding;

        }

        public void binData(Metadata file) {

            itemAudioQueueBinding.tvName.setText(file.getName());
            // The position is read when the tap happens, not at bind time, so it follows the row
            // after items above it move. It is RecyclerView.NO_POSITION once the row is no longer
            // bound.
            itemAudioQueueBinding.itemAudio.setOnClickListener(v ->
                    mOnClickDropBoxAudioQueueListener.onClickAudioQueueItem(file, getBindingAdapterPosition())
            );
            // A click only registers a ripple-complete listener on the delete button.
            // onDeleteAudioQueueItem runs from that listener, with the position read at that
            // moment.
            itemAudioQueueBinding.btnDelete.setOnClickListener(v -> itemAudioQueueBinding.btnDelete.setOnRippleCompleteListener(rippleView ->
                    mOnClickDropBoxAudioQueueListener.onDeleteAudioQueueItem(file, getBindingAdapterPosition())
            ));
        }
    }

}
