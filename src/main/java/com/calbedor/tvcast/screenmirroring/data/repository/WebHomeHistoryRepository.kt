/*
 * Keeps a short, duplicate-free list of valid web urls in a Room table and exposes it as LiveData.
 * Writes run in fire-and-forget coroutines on the IO dispatcher. A Mutex shared by all instances
 * serialises additions, so the read, check and write steps in addWebHistory never interleave with
 * another addition.
 */
package com.calbedor.tvcast.screenmirroring.data.repository

import android.content.Context
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.calbedor.tvcast.screenmirroring.data.entity.WebHomeHistoryEntity
import com.calbedor.tvcast.screenmirroring.data.room.AppDatabase
import com.calbedor.tvcast.screenmirroring.data.room.WebHomeHistoryDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WebHomeHistoryRepository(context: Context) {
    private var webHomeHistoryDao: WebHomeHistoryDao

    private companion object {
        /**
         * Lives in the companion, so every repository instance shares this one lock.
         */
        val historyLock = Mutex()
    }

    init {
        val db = AppDatabase.getInstance(context)
        webHomeHistoryDao = db.webHomeHistoryDao()
    }
    fun addWebHistory(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            historyLock.withLock {
                val oldHistories = webHomeHistoryDao.getHistories().first()
                // Nothing is written if the url fails the Patterns.WEB_URL check or is already
                // stored.
                if (Patterns.WEB_URL.matcher(url).matches() && oldHistories.find { it.url == url } == null) {
                    // With 2 stored entries the url is just added; with 3, the first listed entry
                    // is removed first, so the count stays 3.
                    if (oldHistories.size < 3) {
                        webHomeHistoryDao.addHistory(WebHomeHistoryEntity(url))
                    } else {
                        // Keep at most three entries: drop one before adding the new url
                        webHomeHistoryDao.removeHistory(webHomeHistoryDao.getHistories().first().first().id)
                        webHomeHistoryDao.addHistory(WebHomeHistoryEntity(url))
                    }
                }
            }
        }
    }
    fun getWebHistories(): LiveData<List<WebHomeHistoryEntity>> {
        // The LiveData collects the DAO flow only while it has active observers, re-emitting on
        // each table change.
        return webHomeHistoryDao.getHistories().asLiveData()
    }

    fun removeWebHistory(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            webHomeHistoryDao.removeHistory(id)
        }
    }
}
