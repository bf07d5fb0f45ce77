/*
 * Turns settings into a Boolean flow of enableLocalHost: every collect re-collects the source and
 * wraps the downstream collector in EnableLocalHostFlowCollector.
 */
package info.garbetia.screenstream.mjpeg.internal

import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnableLocalHostFlow(private val flow: Flow<MjpegSettings.Data>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(EnableLocalHostFlowCollector(collector))
}
