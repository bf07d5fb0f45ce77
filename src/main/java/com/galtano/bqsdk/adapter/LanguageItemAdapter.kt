/*
 * Binds each language to a row and keeps every attached row's radio button in step with one shared
 * state flow. Tapping a row's card or radio button writes that row's id into the flow. Each
 * attached holder runs a coroutine that collects the flow and checks its button only when the
 * value equals its own id. Collection starts on attach, or at bind time if the view is already
 * attached, and is cancelled on detach. onBindViewHolder must set languageId before startSync
 * runs.
 */
package com.galtano.bqsdk.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.ViewLanguageItemBinding
import com.galtano.bqsdk.manager.LanguageId
import com.galtano.bqsdk.manager.LanguageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class LanguageItemAdapter(
    private val languages: List<LanguageModel>,
    private val selectedLanguage: MutableStateFlow<LanguageId>
) : RecyclerView.Adapter<LanguageItemAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val convertView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_language_item, null, false)
        return ViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val languageModel = languages[position]
        holder.binding.ivFlag.setImageResource(languageModel.resFlag)
        holder.binding.tvName.text = languageModel.name
        holder.binding.cardView.setOnClickListener {
            Log.d("AppLanguage", "onBindViewHolder: radioButton" + languageModel.id)
            selectedLanguage.value = languageModel.id
        }
        holder.binding.radioButton.setOnClickListener {
            Log.d("AppLanguage", "onBindViewHolder: radioButton" + languageModel.id)
            selectedLanguage.value = languageModel.id
        }
        holder.languageId = languageModel.id
        // A recycled holder that is already attached gets no new attach callback, so sync is
        // restarted here to follow its new languageId.
        if (holder.itemView.isAttachedToWindow) startSync(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        startSync(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Ends the collector for rows that leave the screen, so detached holders do not keep
        // coroutines alive.
        holder.job?.cancel()
        holder.job = null
    }

    private fun startSync(holder: ViewHolder) {
        // A holder that was never bound has no id to compare against, so it gets no sync.
        val languageId = holder.languageId ?: return
        // Bind and attach can both call this for one holder; cancelling first keeps at most one
        // collector per holder.
        holder.job?.cancel()
        // Keep the radio button in sync with the shared selection; view updates run on the main thread
        holder.job = CoroutineScope(Dispatchers.IO).launch {
            // A StateFlow emits its current value first, so the button shows the selection as soon
            // as the row attaches.
            selectedLanguage.collectLatest {
                withContext(Dispatchers.Main) {
                    // If the selection is ENGLISH, only the row bound to ENGLISH is checked; every
                    // other row's collector sets its button to false.
                    val isSelect = it == languageId
                    holder.binding.radioButton.isChecked = isSelect
                }
            }
        }
    }

    override fun getItemCount(): Int = languages.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ViewLanguageItemBinding.bind(itemView)
        /**
         * Set on each bind and read by startSync; it stays null until the first bind.
         */
        var languageId: LanguageId? = null
        /**
         * The running collector for this row, or null while the view is detached.
         */
        var job: Job? = null
    }
}
