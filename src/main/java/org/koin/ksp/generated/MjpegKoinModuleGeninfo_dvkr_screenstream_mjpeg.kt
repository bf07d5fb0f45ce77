/*
 * Wires the MJPEG streaming feature into Koin dependency injection. It registers two singletons: a
 * streaming module that is also bound to StreamingModule, and a settings implementation bound to
 * MjpegSettings. Inside MjpegKoinScope it adds a scoped streaming service, built from two
 * caller-supplied parameters, and a scoped NetworkHelper.
 */
package org.koin.ksp.generated

import info.garbetia.screenstream.common.module.StreamingModule
import info.garbetia.screenstream.mjpeg.MjpegKoinModule
import info.garbetia.screenstream.mjpeg.MjpegKoinScope
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService
import info.garbetia.screenstream.mjpeg.internal.NetworkHelper
import info.garbetia.screenstream.mjpeg.settings.MjpegSettings
import info.garbetia.screenstream.mjpeg.settings.MjpegSettingsImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.ext.getFullName

/**
 * With createdAtStart false, the singletons here are built lazily on first request instead of at
 * container start.
 */
public val info_garbetia_screenstream_mjpeg_MjpegKoinModule: Module = module(createdAtStart =
    false) {
    // Lookups for this definition must pass the same "MjpegStreamingModule" string qualifier.
    single<MjpegStreamingModule>(qualifier=StringQualifier("MjpegStreamingModule")) { MjpegStreamingModule() }
    .bind(StreamingModule::class)

    single<MjpegSettingsImpl>(qualifier=null) { MjpegSettingsImpl(get()) }
    .bind(MjpegSettings::class)

    scope<MjpegKoinScope> {
        // Service and state flow come from the scope parameters, the rest from the scope itself
        scoped<MjpegStreamingService>(qualifier=null) { params -> MjpegStreamingService(
            params.getOrNull<MjpegModuleService>()
                ?: throw DefinitionParameterException("No value found for type '${MjpegModuleService::class.getFullName()}'"),
            params.getOrNull(MutableStateFlow::class)
                ?: throw DefinitionParameterException("No value found for type '${MutableStateFlow::class.getFullName()}'"),
            get(),get())}
        .bind(MjpegStreamingService::class)

        scoped<NetworkHelper>(qualifier=null) { NetworkHelper(get()) }
    }
}

public fun MjpegKoinModule.getModule(): Module {
    // Each call returns the same top-level Module instance.
    return info_garbetia_screenstream_mjpeg_MjpegKoinModule
}
