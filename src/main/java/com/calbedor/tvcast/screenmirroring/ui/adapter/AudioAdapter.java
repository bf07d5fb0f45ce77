/*
 * Shows a searchable list of audio files in a RecyclerView, each row giving the file name taken
 * from its path and its formatted duration. setAudioFiles stores one list as both the full source
 * and the visible list. getFilter narrows the visible list by a case-insensitive substring match
 * on each file's name, while the full list stays intact for later queries. Binding reads only the
 * visible list. A row tap reaches the OnClickAudioListener with the file and its current position
 * once the row's ripple ends.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioListener;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context mContext;
    public final OnClickAudioListener mOnClickAudioListener;
    /**
     * Full set of AudioFile items used as the source for every filter pass; setAudioFiles must run
     * before the filter is used, since the empty-query branch reads its size.
     */
    public List mAudioFiles;
    /**
     * Items actually displayed; after setAudioFiles it is the same list object as mAudioFiles, and
     * publishResults later swaps in the filter's result.
     */
    public List mAudioFilesFiltered;

    public AudioAdapter(Context context, OnClickAudioListener onClickAudioListener) {
        mContext = context;
        mOnClickAudioListener = onClickAudioListener;
    }

    /**
     * Points both lists at the same caller-owned list, so a new data set also clears any earlier
     * filter, then redraws every row.
     */
    public void setAudioFiles(List audioFiles) {
        this.mAudioFiles = audioFiles;
        this.mAudioFilesFiltered = audioFiles;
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
        // Positions index the filtered list, not the full one, so position 0 is the first match of
        // the current query.
        audioItemHolder.binData((AudioFile) this.mAudioFilesFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty visible list counts as zero rows, so the adapter can be attached before
        // any data arrives.
        return (this.mAudioFilesFiltered == null || this.mAudioFilesFiltered.isEmpty()) ? 0 : this.mAudioFilesFiltered.size();
    }

    public class AudioItemHolder extends RecyclerView.ViewHolder {
        public final ItemAudioBinding itemAudioBinding;

        public AudioItemHolder(ItemAudioBinding itemAudioBinding) {
            super(itemAudioBinding.getRoot());
            this.itemAudioBinding = itemAudioBinding;
        }

        public void binData(AudioFile audioFile) {
            // The label comes from the file path rather than from getName, so it can differ from
            // the text the filter matches.
            itemAudioBinding.tvName.setText(Util.extractFileNameWithSuffix(audioFile.getPath()));
            itemAudioBinding.tvDuration.setText(Util.getDurationString(audioFile.getDuration()));

            itemAudioBinding.itemAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Report the click once the ripple animation has finished
                    itemAudioBinding.itemAudio.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // The position is read when the ripple ends, so it reflects the row's
                            // place at that moment and can be RecyclerView.NO_POSITION if the row
                            // has left the adapter meanwhile.
                            mOnClickAudioListener.onClickAudioItem(audioFile, getBindingAdapterPosition());
                        }
                    });
                }
            });

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // A null or empty query returns the full list itself, which restores every row.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = mAudioFiles.size();
                    filterResults.values = mAudioFiles;

                } else {
                    List resultsModel = new ArrayList<>();
                    // Both query and name are lowercased, so the match ignores case: "Rock"
                    // becomes "rock", which matches a file named "My Rock Song" but not one named
                    // "Jazz".
                    String searchStr = charSequence.toString().toLowerCase();

                    for (AudioFile itemsModel : (List<AudioFile>) mAudioFiles) {
                        if (itemsModel.getName().toLowerCase()
                                .contains(searchStr)) {
                            resultsModel.add(itemsModel);
                        }
                        // count and values are rewritten after each item, so after the loop they
                        // hold every match; with an empty source list the loop never runs and
                        // values stays unset, which getItemCount then reads as zero rows.
                        filterResults.count = resultsModel.size();
                        filterResults.values = resultsModel;
                    }
                }
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the visible list is replaced; mAudioFiles is untouched, so clearing the
                // query later brings every file back.
                mAudioFilesFiltered = (List) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
