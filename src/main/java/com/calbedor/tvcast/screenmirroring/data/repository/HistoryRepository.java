/*
 * Wraps a HistoryDao for history records. Insert and update go to AsyncTask subclasses, so they
 * run off the calling thread. The delete and query methods call the DAO directly, so they run, and
 * block, on whichever thread calls them. Each task receives the repository's DAO and shares no
 * other state.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.room.HistoryDao;

import java.util.List;

public class HistoryRepository {
    HistoryDao historyDao;

    public static HistoryRepository getInstance(HistoryDao historyDao) {
        return new HistoryRepository(historyDao);
    }

    /**
     * Leaves historyDao null, so every method fails until a DAO is supplied through the other
     * constructor or the package-visible field.
     */
    public HistoryRepository() {
    }

    public HistoryRepository(HistoryDao historyDao) {
        this.historyDao = historyDao;
    }

    /**
     * execute must be called on the main thread and queues the task on AsyncTask's default serial
     * executor. Insertions therefore run one at a time in call order, and this method returns
     * before the write completes.
     */
    public void insertHistory(History history) {
        new InsertHistoryAsyncTask(historyDao).execute(history);
    }

    public void updateHistory(History history) {
        new UpdateHistoryAsyncTask(historyDao).execute(history);
    }

    public void deleteHistoryById(int historyId) {
        historyDao.deleteHistoryById(historyId);
    }

    public void deleteHistoryByPath(String path) {
        historyDao.deleteHistoryByPath(path);
    }

    public void deleteHistoriesByIds(List<Integer> historiesIds) {
        historyDao.deleteHistoriesByIds(historiesIds);
    }

    public void deleteHistories() {
        historyDao.deleteHistories();
    }

    public List<History> getHistories(int limit) {
        return historyDao.getHistories(limit);
    }

    public LiveData getHistoriesLiveData(int limit) {
        return historyDao.getHistoriesLiveData(limit);
    }

    public History getHistoryByPath(String path) {
        return historyDao.getHistoryByPath(path);
    }

    public static class InsertHistoryAsyncTask extends AsyncTask<History, Void, Void> {
        private final HistoryDao mAsyncTaskDao;

        public InsertHistoryAsyncTask(HistoryDao historyDao) {
            mAsyncTaskDao = historyDao;
        }

        @Override
        public Void doInBackground(History... historyArr) {
            // Only the first argument is written; extra History values are ignored, and calling
            // execute with none throws ArrayIndexOutOfBoundsException.
            mAsyncTaskDao.insertHistory(historyArr[0]);
            return null;
        }
    }

    public static class UpdateHistoryAsyncTask extends AsyncTask<History, Void, Void> {
        private final HistoryDao mAsyncTaskDao;

        public UpdateHistoryAsyncTask(HistoryDao historyDao) {
            mAsyncTaskDao = historyDao;
        }

        @Override
        public Void doInBackground(History... historyArr) {
            mAsyncTaskDao.updateHistory(historyArr[0]);
            return null;
        }
    }
}
