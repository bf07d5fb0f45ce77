/*
 * Gives the home screen a ViewModel that passes every history query and change straight to the
 * HistoryRepository supplied at construction. It holds no state of its own beyond that reference,
 * and HomeViewModelFactory is what supplies the repository.
 */
package com.calbedor.tvcast.screenmirroring.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.repository.HistoryRepository;

import java.util.List;

public class HomeViewModel extends ViewModel {
    private final HistoryRepository historyRepository;

    public HomeViewModel(HistoryRepository historyRepository) {
        this.historyRepository = historyRepository;
    }

    public void insertHistory(History history) {
        historyRepository.insertHistory(history);
    }

    public void updateHistory(History history) {
        historyRepository.updateHistory(history);
    }

    public History getHistoryByPath(String filePath) {
        return historyRepository.getHistoryByPath(filePath);
    }

    public void deleteHistoryById(int id) {
        historyRepository.deleteHistoryById(id);
    }

    public void deleteHistoryByPath(String filePath) {
        historyRepository.deleteHistoryByPath(filePath);
    }

    public void deleteHistoriesByIds(List<Integer> ids) {
        historyRepository.deleteHistoriesByIds(ids);
    }

    public void deleteHistories() {
        historyRepository.deleteHistories();
    }

    /**
     * There are two ways to read histories: this one returns LiveData that observers subscribe to,
     * while getHistories returns a List directly. Both take the same assetType argument.
     */
    public LiveData<List<History>> getHistoriesLiveData(int assetType) {
        return historyRepository.getHistoriesLiveData(assetType);
    }

    public List<History> getHistories(int assetType) {
        return historyRepository.getHistories(assetType);
    }
}
