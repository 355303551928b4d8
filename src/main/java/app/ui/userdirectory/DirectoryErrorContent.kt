/*
 * Fills the list's error slot by passing the scope, the key "errorContent" and
 * ComposableLambdas.bottomBarContent to FacebookInitializer.dispatchDefault, whatever the error.
 */
package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyListScope
import app.compose.FacebookInitializer

internal class DirectoryErrorContent(
) : Function2<LazyListScope, Throwable, Unit> {

    override fun invoke(scope: LazyListScope, error: Throwable) {
        FacebookInitializer.dispatchDefault(scope, "errorContent", ComposableLambdas.bottomBarContent)
    }

}
