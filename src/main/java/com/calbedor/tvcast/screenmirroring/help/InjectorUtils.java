/*
 * Builds the history data layer by hand. getHistoryRepository passes the DAO from
 * AppDatabase.getInstance into HistoryRepository.getInstance, and getHomeViewModelFactory wraps
 * that repository in a new HomeViewModelFactory on every call.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;

import com.calbedor.tvcast.screenmirroring.data.repository.HistoryRepository;
import com.calbedor.tvcast.screenmirroring.data.room.AppDatabase;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModelFactory;

public abstract class InjectorUtils {
    public static HistoryRepository getHistoryRepository(Context context) {
        return HistoryRepository.getInstance(
                AppDatabase.getInstance(context).historyDao());
    }

    public static HomeViewModelFactory getHomeViewModelFactory(
            Context context) {
        HistoryRepository repository = getHistoryRepository(context);
        return new HomeViewModelFactory(repository);
    }
}
