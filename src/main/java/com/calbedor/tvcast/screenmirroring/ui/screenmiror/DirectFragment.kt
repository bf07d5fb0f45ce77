/*
 * Starts and stops screen streaming to a connected cast device. The start button acts as a toggle:
 * with no connected device it opens device connection, and with one it asks the user for
 * screen-capture consent through resultLauncher. On consent, the launcher's callback starts
 * StreamingService in the foreground and points the device at a stream URL on this phone's IP,
 * port 9095. The button's label doubles as the running state.
 */
package com.calbedor.tvcast.screenmirroring.ui.screenmiror

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calbedor.tvcast.screenmirroring.databinding.FragmentDirectBinding
import com.calbedor.tvcast.screenmirroring.services.StreamingService
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceConnectActivity
import castutil.CastDeviceManager
import castutil.NetworkUtils

class DirectFragment : Fragment() {
    lateinit var binding: FragmentDirectBinding
    /**
     * Read once in onCreateView through initialize and placed into the stream URL.
     */
    private var myIp: String? = null

    private fun handleClick() {
        // The layout's starting label is kept so it can replace STOP when streaming is stopped.
        val startLabel = binding.startButton.text
        binding.startButton.setOnClickListener {
            // Running state comes from the label itself: STOP is set only by the result callback
            // after streaming was started.
            if (binding.startButton.text.toString() == "STOP") {
                requireContext().stopService(Intent(requireContext(), StreamingService::class.java))
                binding.startButton.text = startLabel
            } else if (!CastDeviceManager.getInstance(requireContext()).isDeviceConnected()) {
                startActivity(Intent(requireContext(), DeviceConnectActivity::class.java))
            } else {
                val mediaProjectionManager: MediaProjectionManager =
                    requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                resultLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
            }
        }
    }

    /**
     * It is registered as a property initializer, so registration happens before the fragment
     * starts, as the activity-result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val serviceIntent = Intent(requireActivity(), StreamingService::class.java)
                // The consent result code and the returned data intent travel to the service as
                // the RESULT_CODE and DATA extras.
                serviceIntent.putExtra("RESULT_CODE", result.resultCode)
                serviceIntent.putExtra("DATA", result.data)
                ContextCompat.startForegroundService(requireContext(), serviceIntent)
                if (CastDeviceManager.getInstance(requireContext()).isMjpegSupported()) {
                    CastDeviceManager.getInstance(requireContext()).setStreamUrl("http://$myIp:9095/stream.mjpeg")
                } else {
                    CastDeviceManager.getInstance(requireContext()).setStreamUrl("http://$myIp:9095/viewStream")
                }
                binding.startButton.text = "STOP"
            }
        }

    private fun initialize() {

        myIp = NetworkUtils.getIpAddress(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDirectBinding.inflate(inflater, container, false)
        initialize()
        handleClick()
        return binding.root
    }

}
