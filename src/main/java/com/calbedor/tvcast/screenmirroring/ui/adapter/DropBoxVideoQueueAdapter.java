/*
 * Displays a queue of Dropbox video entries in a RecyclerView, each row showing a name and a
 * thumbnail requested through the injected Picasso instance. setVideos swaps in a whole new list
 * and redraws every row. onBindViewHolder hands each entry to its holder, which wires the row tap
 * and the delete button to the listener. The adapter never removes entries itself; a delete tap
 * only notifies the listener.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoQueueBinding;
import com.dropbox.core.v2.files.f;
import com.dropbox.core.v2.files.o_2;
import com.squareup.picasso.Picasso;

import dropbox.DropBoxUtils;

import listener.DropBoxVideoQueueListener;

import java.util.ArrayList;
import java.util.List;

public class DropBoxVideoQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<o_2> mVideos;
    private final Context mContext;
    private final Picasso mPicasso;

    private final DropBoxVideoQueueListener mOnClickDropBoxVideoQueueListener;

    public DropBoxVideoQueueAdapter(Context context, Picasso picasso, DropBoxVideoQueueListener onClickDropBoxVideoQueueListener) {
        this.mVideos = new ArrayList<>();
        this.mContext = context;
        this.mPicasso = picasso;
        this.mOnClickDropBoxVideoQueueListener = onClickDropBoxVideoQueueListener;
    }

    @Override
    public int getItemCount() {
        // setVideos can store null, so a null list counts as empty rather than throwing here.
        if (this.mVideos == null || this.mVideos.isEmpty()) {
            return 0;
        }
        return this.mVideos.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DropBoxViewHolder) holder).bind(this.mVideos.get(position));
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoQueueBinding binding = ItemVideoQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DropBoxViewHolder(binding);
    }
    public void setVideos(List<o_2> videos) {
        // The list is kept by reference, not copied, so later changes the caller makes to it need
        // their own notify call before rows reflect them.
        this.mVideos = videos;
        notifyDataSetChanged();
    }
    public List<o_2> getVideos() {
        return this.mVideos;
    }
    public class DropBoxViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoQueueBinding binding;
        public DropBoxViewHolder(ItemVideoQueueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public void bind(o_2 item) {
            binding.tvName.setText(item.a());
            // A failure in the cast or the thumbnail request is caught and logged, so the name and
            // both click handlers below are still set for the row.
            try
            {
                mPicasso.i(DropBoxUtils.getThumbnail((f) item)).d(binding.ivThumb);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            binding.itemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // rows that shifted after binding; it can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    mOnClickDropBoxVideoQueueListener.onClickVideoQueueItem(item,getBindingAdapterPosition());
                }
            });
            // Each bind replaces both listeners, so a recycled row never reports the item it
            // showed before.
            binding.btnDelete.setOnClickListener(view -> onDeleteClick(item,view));
        }
        private void onDeleteClick(o_2 item,View view){
            mOnClickDropBoxVideoQueueListener.onDeleteVideoQueueItem(item,getBindingAdapterPosition());
        }
    }
}
