/*
 * Function object that uses a Coil Transformation's cacheKey as its key string.
 */
package app.ui3

import coil3.transform.Transformation

class PostprocessorKeyMapper : Function1<Transformation, String> {
    override fun invoke(it: Transformation): String = it.cacheKey
}
