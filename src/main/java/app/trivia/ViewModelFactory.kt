/*
 * Creates view models by handing the requested class and the stored image pipeline to the object
 * returned by us.a_2.a_3.a(), the same object that e() returns.
 */
package app.trivia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.core.n_2

class ViewModelFactory(
    val imagePipeline: n_2,
) : ViewModelProvider.Factory,
    us.a_2 {
    override fun <R : ViewModel> create(
        modelClass: Class<R>,
    ): R = us.a_2
        .a_3
        .a()
        .c(modelClass.kotlin, imagePipeline) as R

    override fun e(): ts.a_2 = us.a_2
        .a_3
        .a()
}
