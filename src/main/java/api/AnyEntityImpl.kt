/*
 * Implements AnyEntity with isMovie always null and no other state.
 */
package api

import com.cytavio.api.cytavio.entities.AnyEntity

class AnyEntityImpl : AnyEntity {
    override val isMovie: Boolean? = null
}
