/*
 * Hosts the active streaming module's Compose UI inside a fragment and connects that module to
 * screen capture. Whenever the selected module id changes while the view is started, the module is
 * started. If it is the MJPEG module, it is also given callbacks that ask for capture consent or
 * stop StreamingService. Granting consent starts the service with the grant and then starts the
 * module's stream, and the Compose content redraws whenever the active module changes.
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calbedor.tvcast.screenmirroring.databinding.FragmentWebcastBinding
import com.calbedor.tvcast.screenmirroring.services.StreamingService
import info.garbetia.screenstream.common.module.StreamingModuleManager
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext

internal class WebCastFragment : Fragment() {

  /**
   * LazyThreadSafetyMode.NONE does no locking, so first access must stay on one thread, here the
   * main thread.
   */
  val streamingModulesManager: StreamingModuleManager by inject<StreamingModuleManager>(mode = LazyThreadSafetyMode.NONE)

  lateinit var binding:FragmentWebcastBinding

  /** Screen-capture consent asked by START; once given, the app's capture hands its frames to the module. */
  private val captureConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // The service receives the consent result code and data, and the stream starts only if the
      // active module is still the MJPEG one.
      ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), StreamingService::class.java)
        .putExtra("RESULT_CODE", result.resultCode).putExtra("DATA", result.data))
      (streamingModulesManager.activeModuleStateFlow.value as? MjpegStreamingModule)?.startStream()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    binding = FragmentWebcastBinding.inflate(inflater, container, false)
  binding.composeView.apply {
    // Ties disposal of the composition to the fragment's view lifecycle rather than to detachment
    // from the window.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {

      Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart
      ) {
        KoinContext {
          // A null active module draws nothing inside the white box.
          streamingModulesManager.activeModuleStateFlow.collectAsStateWithLifecycle().value?.StreamUIContent(
            modifier = Modifier.fillMaxSize()
          )
        }
      }
    }
  }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    streamingModulesManager.selectedModuleIdFlow.onEach {
      streamingModulesManager.startModule(it, view.context)
      (streamingModulesManager.activeModuleStateFlow.value as? MjpegStreamingModule)?.apply {
        val projectionManager = view.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Using the application context keeps the stop callback from holding the fragment's view
        // context.
        val app = view.context.applicationContext
        startCapture = { captureConsent.launch(projectionManager.createScreenCaptureIntent()) }
        stopCapture = { app.stopService(Intent(app, StreamingService::class.java)) }
      }
    }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
