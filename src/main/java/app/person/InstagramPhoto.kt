/*
 * Acts as a two-argument callback whose behavior is fixed at construction by switchIndex. The
 * meaning of target and of both arguments depends on that index, so each cast holds only for the
 * matching branch.
 */
package app.person

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// Two lambdas share this class: 0 runs a composable content lambda,
// any other index finds the next delimiter for a delimited ranges sequence.
class InstagramPhoto(
    private val switchIndex: Int,
    private val target: Any
) : (Any?, Any?) -> Any? {
    override fun invoke(text: Any?, startIndex: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val lambda = target as ComposableLambda
                val composition = text as Composer
                val changed = startIndex as Int
                // The low bit of changed is passed through as flags. Content runs only when
                // shouldExecute agrees; otherwise the group is skipped to its end.
                if (composition.shouldExecute((changed and 3) != 2, changed and 1)) {
                    lambda.invoke(composition, 0)
                } else {
                    composition.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val imageURL = target as CharArray
                val chars = text as CharSequence
                // The search starts at startIndex and is case-sensitive. A hit yields its position
                // with match length 1 because every delimiter is a single char, and no hit returns
                // null.
                val index = chars.indexOfAny(imageURL, startIndex as Int, false)
                return if (index >= 0) {
                    Pair(index, 1)
                } else {
                    null
                }
            }
        }
    }
}
