/*
 * ViewModel that passes history inserts, updates, deletions and lookups straight to the
 * HistoryRepository it receives, holding no state of its own.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import androidx.lifecycle.ViewModel;

import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.repository.HistoryRepository;

import java.util.List;

public class HomeViewModel extends ViewModel {

  public final HistoryRepository historyRepository;

  public HomeViewModel(HistoryRepository historyRepository) {
    this.historyRepository = historyRepository;
  }

  public void insertHistory(History history) {
    historyRepository.insertHistory(history);
  }

  public void updateHistory(History history) {
    historyRepository.updateHistory(history);
  }

  public void deleteHistoryById(int id) {
    historyRepository.deleteHistoryById(id);
  }

  /**
   * Returns the repository's raw list for the given type unchanged.
   */
  public List getHistories(int type) {
    return historyRepository.getHistories(type);
  }

  public History getHistoryByPath(String path) {
    return historyRepository.getHistoryByPath(path);
  }
}
