/*
 * Shows a list of billing feature descriptions in a RecyclerView, each row an icon and a name
 * taken from a BillingDescItem. There is no click handling. setBillingDescItems replaces the list
 * and redraws it, and each bind fills the row from the item at that position.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.databinding.ItemBillingDescBinding;

import java.util.ArrayList;
import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    /**
     * Starts empty, so the list can be shown before items are set; setBillingDescItems replaces it
     * by reference.
     */
    public List mBillingDescItems = new ArrayList<>();

    public BillingAdapter(Context context) {
        mContext = context;
    }

    public void setBillingDescItems(List items) {
        this.mBillingDescItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBillingDescBinding itemBillingDescBinding = ItemBillingDescBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BillingDescItemItemHolder(itemBillingDescBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillingDescItemItemHolder billingDescItemItemHolder = (BillingDescItemItemHolder) holder;
        billingDescItemItemHolder.binData((BillingDescItem) this.mBillingDescItems.get(position));
    }

    @Override
    public int getItemCount() {
        return (this.mBillingDescItems == null || this.mBillingDescItems.isEmpty()) ? 0 : this.mBillingDescItems.size();
    }

    /**
     * Static, since the holder reads no adapter field such as a listener.
     */
    public static class BillingDescItemItemHolder extends RecyclerView.ViewHolder {
        public final ItemBillingDescBinding itemBillingDescBinding;

        public BillingDescItemItemHolder(ItemBillingDescBinding itemBillingDescBinding) {
            super(itemBillingDescBinding.getRoot());
            this.itemBillingDescBinding = itemBillingDescBinding;
        }

        public void binData(BillingDescItem billingDescItem) {
            // Any exception from setting the text or the icon is printed and swallowed, so a bad
            // item leaves its row partly filled instead of stopping the list.
            try {
                itemBillingDescBinding.tvName.setText(billingDescItem.getName());
                // getIcon is used as a drawable resource id; an id with no matching resource
                // throws Resources.NotFoundException, which the catch below absorbs.
                itemBillingDescBinding.ivIcon.setImageResource(billingDescItem.getIcon());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
