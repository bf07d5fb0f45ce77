package info.garbetia.screenstream.mjpeg

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * One running MJPEG module: the streaming service and its helpers live in this scope and go away
 * when it closes.
 */
class MjpegKoinScope : KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }
}
