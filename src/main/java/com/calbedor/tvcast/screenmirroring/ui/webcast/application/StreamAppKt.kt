@file:JvmName("StreamAppKt")

package com.calbedor.tvcast.screenmirroring.ui.webcast.application

import com.calbedor.tvcast.screenmirroring.App
import info.garbetia.screenstream.common.CommonKoinModule
import info.garbetia.screenstream.logger.AppLogger
import info.garbetia.screenstream.mjpeg.MjpegKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.defaultModule
import org.koin.ksp.generated.module

val streamingModules = arrayOf(CommonKoinModule().module, MjpegKoinModule().module)

fun start(myApplication: App) {
    AppLogger.init(myApplication.applicationContext) {

    }

    // startKoin throws while a Koin context runs; a new App in the same process (Robolectric makes
    // one per test) drops the previous one first.
    stopKoin()
    startKoin {
        androidContext(myApplication)
        // Lets Koin create fragments, so they can take injected constructor arguments.
        fragmentFactory()
        modules(defaultModule, *streamingModules)
    }
}
