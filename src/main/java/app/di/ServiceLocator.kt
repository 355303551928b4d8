package app.di

import org.koin.java.KoinJavaComponent

/**
 * Lookups of the app's services in Koin for classes that are not created by Koin themselves.
 */
object ServiceLocator {
    fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)

    fun <T : Any> lazyGet(clazz: Class<T>): Lazy<T> = lazy { get(clazz) }

    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}
