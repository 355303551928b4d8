/*
 * Turns its input into a result chosen by kind. With kind 0 it reads the InstagramPhoto config of
 * a PluginBuilder and installs four request hooks from it. With any other kind it rebuilds a
 * FilterStyle from a saved list of three entries: color, filter state and amount. Each entry is
 * restored through its own branch, and the three values are then passed on in a different order.
 */
package cm

import c2.FilterState
import d2.Color2
import d2.ColorUtilsKt
import d2.FilterStyle
import dm.PluginBuilder
import dm.SendHookPlugin
import dm.SetupRequestInstaller
import factory.ResponseMapperHolder
import kn.CollectionJoiner
import yn.Callback

class PluginConfigMapper(val kind: Int) : Callback {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = input as PluginBuilder
                val config = builder.pluginConfig as InstagramPhoto
                // The sizes list is handed to both the cookie handler and the social handler, so
                // they get the same values.
                val urls = CollectionJoiner.toList(config.urls)
                val sizes = CollectionJoiner.toList(config.sizes)
                val isCover = config.isCover
                builder.addHook(SetupRequestInstaller, (SetupRequestHandler(isCover, null)))
                builder.addHook(SendHookPlugin, (SendRequestHandler(urls, null)))
                builder.addHook(CookieHookInstaller, (CookieRequestHandler(sizes, null)))
                builder.addHook(SocialNetwork2, (SocialRequestHandler(sizes, null)))
                Unit
            }
            else -> {
                // Saved form: [color (false when unspecified), filter state, float]
                val list = input as List<Any>
                val savedColor: Any? = list[0]
                val restoredColor = if (savedColor == null) {
                    null
                } else {
                    // A saved false becomes the unspecified color, and any other value must be an
                    // Int holding ARGB, which is then converted.
                    if (savedColor == false) {
                        Color2(Color2.Unspecified)
                    } else {
                        Color2(ColorUtilsKt.fromArgb(savedColor as Int))
                    }
                }
                // A null first entry gives a null restoredColor, which fails here, so only false
                // or an Int is accepted.
                val color = restoredColor!!.value
                val savedState: Any? = list[1]
                // The filter state is restored through the shared saver held by
                // ResponseMapperHolder.
                val stateSaver = ResponseMapperHolder.filterStateSaver
                val restoredState = if (savedState == null) {
                    null
                } else {
                    (stateSaver.restoreValue.invoke(savedState) as FilterState)
                }
                val filterState = restoredState!!.value
                val savedAmount: Any? = list[2]
                val restoredAmount = if (savedAmount == null) {
                    null
                } else {
                    ((savedAmount as Float))
                }
                // The third entry must be a non-null Float.
                val amount = restoredAmount!!.toFloat()
                // The arguments go in as amount, color and state, which is not the saved order of
                // color, state and amount.
                return FilterStyle(amount, color, filterState)
            }
        }
    }
}
