/*
 * Callback that removes the view held in viewRef from the layout and then resumes the waiting
 * coroutine. A second invoke would resume it twice, which throws.
 */
package app.ui3

import android.view.View
import android.widget.FrameLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class RemoveViewAction(
    private val layout: FrameLayout,
    private val viewRef: Ref.ObjectRef<View>,
    private val continuation: Continuation<Unit>,
) : () -> Unit {
    override fun invoke() {
        layout.removeView(viewRef.element)
        continuation.resume(Unit)
    }
}
