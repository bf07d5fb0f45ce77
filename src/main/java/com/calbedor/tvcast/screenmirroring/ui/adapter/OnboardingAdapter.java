/*
 * Binds a list of Onboarding pages into a RecyclerView, each page showing an image, a title and a
 * content text. setData replaces the list and redraws every page. Until setData is called the list
 * is null and getItemCount reports 0, so the view can be attached before data arrives.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemOnboardingBinding;
import com.calbedor.tvcast.screenmirroring.model.Onboarding;

import java.util.List;

public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.ViewHolder> {
    /**
     * Raw list: every element must be an Onboarding, since onBindViewHolder casts each one and any
     * other type throws ClassCastException.
     */
    public List onboardingList;


    public void setData(List onboardingList) {
        this.onboardingList = onboardingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOnboardingBinding itemOnboardingBinding = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemOnboardingBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData((Onboarding) onboardingList.get(position));

    }

    @Override
    public int getItemCount() {
        if (onboardingList != null) {
            return onboardingList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemOnboardingBinding itemOnboardingBinding;

        public ViewHolder(@NonNull ItemOnboardingBinding itemOnboardingBinding) {
            super(itemOnboardingBinding.getRoot());
            this.itemOnboardingBinding = itemOnboardingBinding;
        }

        /**
         * getImage supplies a drawable resource id, while title and content are set as text.
         */
        public final void bindData(Onboarding onboarding) {
            itemOnboardingBinding.image.setImageResource(onboarding.getImage());
            itemOnboardingBinding.title.setText(onboarding.getTitle());
            itemOnboardingBinding.content.setText(onboarding.getContent());

        }
    }
}
