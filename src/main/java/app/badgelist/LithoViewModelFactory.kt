/*
 * Returns an instance of the requested class from e().c, passing its Kotlin class and the stored
 * component, with an unchecked cast to R.
 */
package app.badgelist

import androidx.lifecycle.b1_2
import androidx.lifecycle.z0_2
import com.facebook.litho.e0_2

class LithoViewModelFactory(
    val component: e0_2
) : b1_2.c_2, us.a_2 {
    override fun <R : z0_2> b(modelClass: Class<R>): R {
        return e().c(modelClass.kotlin, component) as R
    }
}
