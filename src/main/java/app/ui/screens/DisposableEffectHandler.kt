/*
 * On invoke, checks that the argument is an i1.w0_2, passes the stored provider to callback, and
 * returns an EffectDisposer for store.
 */
package app.ui.screens

import auth.AuthStore
import friends.FriendSource

class DisposableEffectHandler(
    val callback: (FriendSource) -> Unit,
    val provider: FriendSource,
    val store: AuthStore
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as i1.w0_2
        callback(provider)
        return EffectDisposer(store)
    }
}
