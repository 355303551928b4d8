/*
 * Creates the requested type by passing its KClass with a null owner to c on us.a_2.a_3.a(), which
 * e returns as well; both extras overloads delegate to androidx.lifecycle.c1_2 with this factory.
 */
package app.ui.screens

import kotlin.reflect.KClass

class DefaultModelFactory: androidx.lifecycle.b1_2.c_2, us.a_2 {
    override fun <R: androidx.lifecycle.z0_2> b(modelClass: Class<R>): R {
        return us.a_2.a_3.a().c(modelClass.kotlin, null) as R
    }

    override fun <T: androidx.lifecycle.z0_2> c(clazz: KClass<T>, extras: a6.d_2): T {
        return androidx.lifecycle.c1_2.a(this, clazz, extras) as T
    }

    override fun <T: androidx.lifecycle.z0_2> d(clazz: Class<T>, extras: a6.a_2): T {
        return androidx.lifecycle.c1_2.b(this, clazz, extras) as T
    }

    override fun e(): ts.a_2 {
        return us.a_2.a_3.a()
    }
}
