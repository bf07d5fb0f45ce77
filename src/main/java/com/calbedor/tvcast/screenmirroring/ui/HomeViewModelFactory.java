/*
 * Lets ViewModelProvider build a HomeViewModel that needs a HistoryRepository, which the
 * no-argument default factory cannot supply.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calbedor.tvcast.screenmirroring.data.repository.HistoryRepository;

public class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  public final HistoryRepository historyRepository;

  public HomeViewModelFactory(HistoryRepository historyRepository) {
    this.historyRepository = historyRepository;
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // modelClass is not checked; each call wraps the shared repository in a new HomeViewModel and
    // casts it to T.
    return (T) new HomeViewModel(historyRepository);
  }
}
