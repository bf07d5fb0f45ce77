/*
 * Plays a video bundled with the app in a player view and opens the system cast settings when the
 * start button is tapped. onCreateView inflates the binding, builds and attaches the player in
 * initialize, then wires the button. onResume and onPause only toggle playWhenReady, and
 * onDestroyView detaches and releases the player, so both lateinit fields must be set before any
 * lifecycle callback uses them.
 */
package com.calbedor.tvcast.screenmirroring.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.calbedor.tvcast.screenmirroring.R
import com.calbedor.tvcast.screenmirroring.databinding.FragmentMiracastBinding

class MiraCastFragment : Fragment() {
    lateinit var binding: FragmentMiracastBinding
    lateinit var exoPlayer: ExoPlayer
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMiracastBinding.inflate(inflater, container, false)
        initialize()
        handleButton()
        return binding.root
    }

    private fun initialize() {

        binding.playerView.setControllerAutoShow(false)

        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        binding.playerView.player = exoPlayer


        // Builds an android.resource URI from the package name and raw resource id so ExoPlayer
        // can read the bundled clip.
        val uri = Uri.parse("android.resource://${requireContext().packageName}/${R.raw.mira_cast}")


        val mediaItem = MediaItem.fromUri(uri)

        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()

        // Plays the clip once and stops at its end.
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

        exoPlayer.playWhenReady = true

    }

    override fun onResume() {
        super.onResume()
        exoPlayer.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.playWhenReady = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player before releasing it so the view never holds a released instance.
        binding.playerView.player = null
        exoPlayer.release()
    }

    private fun handleButton() {
        binding.startButton.setOnClickListener {

            try {
                val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

}
