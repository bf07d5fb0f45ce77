/*
 * Sends only the enableIPv6 field of each settings value to the wrapped collector, and does not
 * drop repeated equal values.
 */
package info.garbetia.screenstream.mjpeg.internal

import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.flow.FlowCollector

internal class EnableIPv6FlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MjpegSettings.Data> {

    override suspend fun emit(value: MjpegSettings.Data) = collector.emit(value.enableIPv6)
}
