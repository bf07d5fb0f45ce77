package info.garbetia.screenstream.common

/**
 * Koin module of the parts shared by all streaming modules; its definitions are in
 * org.koin.ksp.generated (CommonKoinModule().module).
 */
class CommonKoinModule
