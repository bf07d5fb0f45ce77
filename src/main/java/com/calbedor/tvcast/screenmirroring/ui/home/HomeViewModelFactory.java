/*
 * Builds HomeViewModel instances, each sharing the repository passed to this factory's
 * constructor.
 */
package com.calbedor.tvcast.screenmirroring.ui.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calbedor.tvcast.screenmirroring.data.repository.HistoryRepository;

public class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final HistoryRepository historyRepository;

    public HomeViewModelFactory(HistoryRepository historyRepository) {
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so asking for any other ViewModel class
        // fails with ClassCastException where the caller uses the result.
        return (T)new HomeViewModel(historyRepository);
    }
}
