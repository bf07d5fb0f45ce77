/*
 * Shows web history entries as cards, each with the full URL, its host name and a favicon. The
 * list and two callbacks are fixed in the constructor. Tapping a card passes its entry to
 * onHistoryClick, and tapping its delete button passes it to onDeleteHistory. The adapter keeps no
 * mutable copy of the list, so removing the entry and refreshing the view are left to the caller.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.tvcast.screenmirroring.R
import com.calbedor.tvcast.screenmirroring.databinding.ViewWebHomeHistoryItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.calbedor.tvcast.screenmirroring.data.entity.WebHomeHistoryEntity

class WebHomeHistoryAdapter(
    private val histories: List<WebHomeHistoryEntity>,
    private val onDeleteHistory: (WebHomeHistoryEntity) -> Unit,
    private val onHistoryClick: (WebHomeHistoryEntity) -> Unit,
) : RecyclerView.Adapter<WebHomeHistoryAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before binding a holder, so it is ready
     * when Glide needs it.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val history = histories[position]
        holder.url.text = history.url

        // If parsing throws, the host line falls back to the full URL and no favicon load is
        // started; a URL with no host yields null, which the TextView shows as empty.
        val domain = try {
            val host = Uri.parse(history.url).host

            // Load favicon using Glide with Google service
            val faviconUrl = "https://www.google.com/s2/favicons?domain=$host&sz=32"

            Glide.with(context)
                .load(faviconUrl)
                .into(holder.favicon)

            // The host becomes the value of the try block and so the text of the host line.
            host
        } catch (e: Exception) {
            history.url
        }
        holder.host.text = domain

        // The listeners are set again on every bind, so a recycled holder reports the entry it now
        // shows.
        holder.container.setOnClickListener {
            onHistoryClick.invoke(history)
        }

        holder.btnDelete.setOnClickListener {
            onDeleteHistory.invoke(history)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        // The FrameLayout is passed only to build the root's layout params; it is not attached.
        val view = inflater.inflate(R.layout.view_web_home_history_item, FrameLayout(context), false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return histories.size
    }

    /**
     * Looks up the row's views once through the binding so that binding a row does not search for
     * them again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewWebHomeHistoryItemBinding.bind(itemView)
        val favicon: ImageView = binding.ivFavicon
        val container: MaterialCardView = binding.root
        val btnDelete: MaterialCardView = binding.btnDeleteHistory
        val host: TextView = binding.tvHost
        val url: TextView = binding.tvUrl
    }
}
