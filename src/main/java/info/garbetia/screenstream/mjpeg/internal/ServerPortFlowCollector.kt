/*
 * Sends only the serverPort field of each settings value to the wrapped collector, unchecked and
 * unfiltered, so equal ports repeat.
 */
package info.garbetia.screenstream.mjpeg.internal

import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.flow.FlowCollector

internal class ServerPortFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<MjpegSettings.Data> {

    override suspend fun emit(value: MjpegSettings.Data) = collector.emit(value.serverPort)
}
