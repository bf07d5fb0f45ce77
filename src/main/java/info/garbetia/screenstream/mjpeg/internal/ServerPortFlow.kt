/*
 * Turns settings into an Int flow of serverPort: every collect re-collects the source and wraps
 * the downstream collector in ServerPortFlowCollector.
 */
package info.garbetia.screenstream.mjpeg.internal

import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerPortFlow(private val flow: Flow<MjpegSettings.Data>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(ServerPortFlowCollector(collector))
}
