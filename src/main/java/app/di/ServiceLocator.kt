package app.di

import org.koin.java.KoinJavaComponent

/**
 * Reaches app-wide services outside Koin-aware classes: a lookup in Koin's global context, which
 * App.onCreate starts. Used before startKoin it throws.
 */
object ServiceLocator {
    @JvmStatic
    operator fun <T : Any> get(cls: Class<T>): T = KoinJavaComponent.get(cls)

    /**
     * Resolved on first read of the returned Lazy, so it may be taken before Koin starts.
     */
    @JvmStatic
    fun <T : Any> inject(cls: Class<T>): Lazy<T> = KoinJavaComponent.inject(cls)
}
