/*
 * Starts and stops screen casting from one button. A click stops StreamingService when the button
 * reads STOP, and opens DeviceActivityNew when no device is connected. Otherwise it asks for
 * screen-capture consent. On consent the service is started with the grant, StreamingManager is
 * pointed at a URL on this device's address, and the button switches to STOP.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calbedor.tvcast.screenmirroring.databinding.FragmentDirectBinding
import com.calbedor.tvcast.screenmirroring.help.StreamingManager
import com.calbedor.tvcast.screenmirroring.help.Utils
import com.calbedor.tvcast.screenmirroring.services.StreamingService
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew

class DirectFragment : Fragment() {
    lateinit var binding: FragmentDirectBinding
    private var myIp: String? = null
    private var startLabel: CharSequence? = null


    /**
     * Runs only after the consent dialog returns; a denied request leaves the button and the
     * service untouched.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val serviceIntent = Intent(requireActivity(), StreamingService::class.java).apply {
                    putExtra("RESULT_CODE", result.resultCode)
                    putExtra("DATA", result.data)
                }
                ContextCompat.startForegroundService(requireContext(), serviceIntent)
                // Direct cast streams the stream.mjpeg path and other casts stream viewStream,
                // both on port 9095 of the address read in initialize.
                if (StreamingManager.getInstance(requireContext()).isDirectCast) {
                    StreamingManager.getInstance(requireContext()).startStreaming("http://$myIp:9095/stream.mjpeg")
                } else {
                    StreamingManager.getInstance(requireContext()).startStreaming("http://$myIp:9095/viewStream")
                }
                // The old label is kept so that a later STOP click can restore it.
                startLabel = binding.startButton.text
                binding.startButton.setText("STOP")
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDirectBinding.inflate(inflater, container, false)
        // handleClick needs binding, so it runs after inflation.
        initialize()
        handleClick()

        return binding.root
    }

    private fun initialize() {
        myIp = Utils.getIPAddress(true)
    }

    fun handleClick() {
        binding.startButton.setOnClickListener {
            // The button text serves as the record of whether streaming was started from this
            // fragment.
            if (binding.startButton.text.toString() == "STOP") {
                requireContext().stopService(Intent(requireContext(), StreamingService::class.java))
                binding.startButton.setText(startLabel)
            } else if (!StreamingManager.getInstance(requireContext()).isDeviceConnected) {
                startActivity(Intent(requireContext(), DeviceActivityNew::class.java))
            } else {
                val projectionManager =
                    requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // The consent result arrives in resultLauncher.
                resultLauncher.launch(projectionManager.createScreenCaptureIntent())
            }
        }
    }


}
