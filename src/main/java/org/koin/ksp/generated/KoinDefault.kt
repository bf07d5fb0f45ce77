package org.koin.ksp.generated

import info.garbetia.screenstream.common.CommonKoinModule
import info.garbetia.screenstream.common.module.StreamingModuleManager
import info.garbetia.screenstream.mjpeg.MjpegKoinModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions declared outside any module class; there are none.
 */
public val defaultModule: Module = module { }

/**
 * The manager gets every definition bound to StreamingModule.
 */
public val info_garbetia_screenstream_common_CommonKoinModule: Module = module(createdAtStart = false) {
    single<StreamingModuleManager>(qualifier = null) { StreamingModuleManager(getAll()) }
}

public val CommonKoinModule.module: Module get() = info_garbetia_screenstream_common_CommonKoinModule

public val MjpegKoinModule.module: Module get() = getModule()
