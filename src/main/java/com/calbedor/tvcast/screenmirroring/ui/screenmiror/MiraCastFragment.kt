/*
 * Plays a bundled demo video and offers a button that opens the system cast settings. The
 * ExoPlayer is created together with the view in onCreateView and released in onDestroyView.
 * onPause and onResume only switch playWhenReady, so playback halts while the screen is hidden and
 * continues from the same spot on return.
 */
package com.calbedor.tvcast.screenmirroring.ui.screenmiror

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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

    private fun handleButton() {
        binding.startButton.setOnClickListener {
            try {
                // Some devices have no activity for this settings action; the exception is caught
                // and reported with a toast.
                startActivity(Intent("android.settings.CAST_SETTINGS"))
            } catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    "Device not supported",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun initialize() {
        binding.playerView.controllerAutoShow = false

        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = exoPlayer

        // The raw resource is addressed by an android.resource URI built from the package name and
        // the resource id.
        val videoUri = Uri.parse("android.resource://${requireContext().packageName}/${R.raw.mircast_demo}")
        val mediaItem = MediaItem.fromUri(videoUri)

        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()

        // The video plays once, and because playWhenReady is set it starts as soon as preparation
        // finishes.
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        exoPlayer.playWhenReady = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMiracastBinding.inflate(inflater, container, false)
        initialize()
        handleButton()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.playWhenReady = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view before release, so the view never keeps a released
        // player.
        binding.playerView.player = null
        exoPlayer.release()
    }
}
