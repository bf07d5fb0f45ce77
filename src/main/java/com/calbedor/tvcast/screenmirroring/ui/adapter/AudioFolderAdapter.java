/*
 * Lists audio folders in a RecyclerView with each folder's name and its file count, and lets the
 * user search them by name. Both lists start empty. setDirectories makes the full and visible
 * lists the same object. The filter replaces only the visible one with the folders whose name
 * contains the query, ignoring case. A row tap goes straight to the OnClickAudioFolderListener
 * with the folder and its current position, without waiting for any animation.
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

import com.calbedor.tvcast.screenmirroring.databinding.ItemFolderBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioFolderListener;

import java.util.ArrayList;
import java.util.List;

public class AudioFolderAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context mContext;
    public final OnClickAudioFolderListener mOnClickAudioFolderListener;
    /**
     * Source list for every filter pass; it starts as an empty list, so filtering before
     * setDirectories yields no rows.
     */
    public List mDirectories = new ArrayList<>();
    /**
     * Rows shown; binding and the item count read this list, never mDirectories.
     */
    public List mDirectoriesFiltered = new ArrayList<>();

    public AudioFolderAdapter(Context context, OnClickAudioFolderListener onClickAudioFolderListener) {
        mContext = context;
        mOnClickAudioFolderListener = onClickAudioFolderListener;
    }

    /**
     * A new data set drops any active filter, because the visible list is reset to the whole set
     * before the redraw.
     */
    public void setDirectories(List directories) {
        this.mDirectories = directories;
        this.mDirectoriesFiltered = directories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFolderBinding itemFolderBinding = ItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FolderItemHolder(itemFolderBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderItemHolder folderItemHolder = (FolderItemHolder) holder;
        folderItemHolder.binData((Directory) this.mDirectoriesFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mDirectoriesFiltered == null || this.mDirectoriesFiltered.isEmpty()) ? 0 : this.mDirectoriesFiltered.size();
    }

    public class FolderItemHolder extends RecyclerView.ViewHolder {
        public final ItemFolderBinding itemFolderBinding;

        public FolderItemHolder(ItemFolderBinding itemFolderBinding) {
            super(itemFolderBinding.getRoot());
            this.itemFolderBinding = itemFolderBinding;
        }

        @SuppressLint("SetTextI18n")
        public void binData(Directory directory) {
            this.itemFolderBinding.tvFolderName.setText(directory.getName());
            // The count is the size of the folder's file list, turned into text by string
            // concatenation: a folder holding 12 files shows "12".
            this.itemFolderBinding.tvCountItem.setText("" + directory.getFiles().size());
            // Both visibilities are set on every bind, so a recycled holder always shows the audio
            // card and never the image thumbnail, whatever state it had before.
            this.itemFolderBinding.ivThumb.setVisibility(View.GONE);
            this.itemFolderBinding.cvThumbAudio.setVisibility(View.VISIBLE);

            this.itemFolderBinding.itemFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION if the
                    // row is no longer bound.
                    mOnClickAudioFolderListener.onClickFolderItem(directory, getBindingAdapterPosition());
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

                // A null or empty query returns mDirectories itself, so every folder comes back.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = mDirectories.size();
                    filterResults.values = mDirectories;

                } else {
                    List resultsModel = new ArrayList<>();
                    String searchStr = charSequence.toString().toLowerCase();

                    for (Directory itemsModel : (List<Directory>) mDirectories) {
                        if (itemsModel.getName().toLowerCase()
                                .contains(searchStr)) {
                            resultsModel.add(itemsModel);
                        }
                        // The result is rewritten after each folder, so after the loop it holds
                        // all matches; an empty source leaves values unset, which getItemCount
                        // reads as zero rows.
                        filterResults.count = resultsModel.size();
                        filterResults.values = resultsModel;
                    }
                }
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the visible list changes; mDirectories keeps the whole set for the next
                // query.
                mDirectoriesFiltered = (List) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
