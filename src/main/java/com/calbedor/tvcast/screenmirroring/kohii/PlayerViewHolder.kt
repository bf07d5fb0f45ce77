/*
 * RecyclerView view holder that looks up its two child views once at construction, so binding code
 * can reuse them without repeated findViewById calls.
 */
package com.calbedor.tvcast.screenmirroring.kohii

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbedor.tvcast.screenmirroring.R

class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val playerContainer: ViewGroup = itemView.findViewById(R.id.player_view_container)
    val playerView: ViewGroup = itemView.findViewById(R.id.btn_play)
}
