/*
 * Turns settings into a Boolean flow of enableIPv6: every collect re-collects the source and wraps
 * the downstream collector in EnableIPv6FlowCollector.
 */
package info.garbetia.screenstream.mjpeg.internal

import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnableIPv6Flow(private val flow: Flow<MjpegSettings.Data>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(EnableIPv6FlowCollector(collector))
}
