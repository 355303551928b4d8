/*
 * Acts as a function object whose behaviour depends on kind. With kind 0 it takes a c_2 builder
 * for HttpClientConfig and installs a RequestHook under r_2 and a ResponseHook under u_2. Any
 * other kind forwards its argument to every callback in n_2.i.
 */
package app.net

import dm.c_2
import dm.r_2
import dm.u_2
import u1.n_2

class ClientPluginBlock(val kind: Int) : (Any?) -> Any? {

	override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = it as c_2<HttpClientConfig>
                val pluginConfig = builder.b

                val hooks = pluginConfig.hooks
                val supportedAutoDetectedClasses = pluginConfig.converterTypes

                // Both hooks are given the same builder, the same hooks list and the same
                // converter set, so request handling and response handling share those instances.
                builder.a(
                    r_2,
                    RequestHook(
                        builder,
                        hooks,
                        supportedAutoDetectedClasses
                    )
                )
                builder.a(
                    u_2,
                    ResponseHook(
                        builder,
                        hooks,
                        supportedAutoDetectedClasses
                    )
                )
                return Unit
            }
            else -> {
                // Passes the value to every registered observer while holding the shared lock.
                synchronized(n_2.c) {
                    // The observer list is read inside the lock, and each element must be a
                    // one-argument function or the cast fails.
                    val observers = n_2.i as List<*>
                    for (index in 0 until observers.size) {
                        (observers[index] as (Any?) -> Any?).invoke(it)
                    }
                }
                return Unit
            }
        }
    }	
}
