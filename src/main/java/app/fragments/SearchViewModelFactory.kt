/*
 * Passes the requested class, as a KClass, and the stored SearchViewModelParams to a_2.a_3.a().c,
 * then casts the result to that class.
 */
package app.fragments

import androidx.lifecycle.b1_2
import androidx.lifecycle.z0_2
import app.store.SearchViewModelParams
import us.a_2

class SearchViewModelFactory(val params: SearchViewModelParams) : b1_2.c_2, a_2 {
    override fun <R : z0_2> b(modelClass: Class<R>): R =
        a_2.a_3.a().c(modelClass.kotlin, params) as R
}
