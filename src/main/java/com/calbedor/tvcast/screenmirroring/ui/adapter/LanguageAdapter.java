/*
 * Shows a list of languages, each with a flag image and a name, and reports taps to an
 * OnLanguageListener with the tapped language and its position. The selected state lives in each
 * Language object. Binding paints the row orange when isSelected is true and white otherwise. A
 * change of selection therefore only appears after the caller updates those flags and the affected
 * rows are bound again.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemLanguageBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnLanguageListener;
import com.calbedor.tvcast.screenmirroring.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    public List<Language> languages;
    public Context context;
    public OnLanguageListener onLanguageListener;


    public LanguageAdapter(List<Language> languages, Context context, OnLanguageListener onLanguageListener) {
        this.languages = languages;
        this.context = context;
        this.onLanguageListener = onLanguageListener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLanguageBinding itemLanguageBinding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LanguageViewHolder(itemLanguageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        // The position given by RecyclerView at bind time is passed on and captured by the click
        // listener.
        holder.binData(languages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public ItemLanguageBinding binding;


        public LanguageViewHolder(@NonNull ItemLanguageBinding itemLanguageBinding) {
            super(itemLanguageBinding.getRoot());
            this.binding = itemLanguageBinding;
        }

        public void binData(final Language language, final int position) {
            binding.imgEnsign.setImageResource(language.getImage());
            binding.tvName.setText(language.getName());
            // Each bind replaces the previous listener, so a recycled row never reports its
            // earlier language; the position sent is the one captured in this bind, not read at
            // tap time.
            binding.itemLanguage.setOnClickListener(view -> {
                onLanguageListener.onLanguageClick(language, position);
            });
            // Both branches set a color because rows are recycled; without the else, a reused row
            // could keep the orange of a previously selected language.
            if (language.isSelected()) {
                binding.backgroundItem.setBackgroundColor(context.getResources().getColor(R.color.colorF57517));
            } else
                binding.backgroundItem.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
    }
}
