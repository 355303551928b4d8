/*
 * Single-argument factory whose kind, fixed at construction, decides what owner is and what gets
 * built. Kind 0 calls a stored factory and returns its Offset. Kind 1 registers an "emptyContent"
 * entry that wraps a callback. Any other kind builds a k5.b_2 preferences object for the given
 * context.
 */
package app.compose.selection

import android.content.Context
import androidx.compose.ui.geometry.Offset
import app.notes.SectionItemLambda
import app.preferences.PreferencesStore

class ScopedFactoryLambda(
    private val kind: Int,
    private val owner: Any?
    ) :
    (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when(kind){
            0 -> {
                val factory =  owner as () -> Any?
                return factory() as Offset
            }

            1 -> {
                val left = owner as () -> Unit
                val it = input as k0.d0_2
                val extensionItem = SectionItemLambda(left)
                fj.i0_2.a(it, "emptyContent", q1.h_2(-2020911156, true, extensionItem), 2)
                return Unit
            }

            else -> {
                val secureSharedPreferencesAdapter = owner as PreferencesStore
                val context = input as Context
                // The file name comes from the store, and the k5.b_2 result is returned as the
                // only element of a list.
                val sharedPrefsName = secureSharedPreferencesAdapter.sharedPreferencesName
                val tag = l5.i_2.a
                val decryptParams = l5.h_2(tag, null)
                val keyGenParams = l5.g_2(3, null)

                val secureSharedPrefs = k5.b_2(
                    context,
                    sharedPrefsName,
                    k5.d_2.a,
                    decryptParams,
                    keyGenParams
                )
                return listOf(secureSharedPrefs)
            }
        }
    }
}
