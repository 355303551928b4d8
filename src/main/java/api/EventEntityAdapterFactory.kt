package api

import com.cytavio.api.cytavio.entities.EventEntity
import java.lang.reflect.Type
import app.json.adapters.MovieOrPersonAdapter
import kn.N
import rl.e0_2
import rl.r_2

class EventEntityAdapterFactory(
    private val types: Array<Type>,
    private val impl: EventEntityImpl,
) : r_2.e_2 {

    override fun a(type: Type, annotations: Set<Annotation>, moshi: e0_2): r_2<*>? {
        if (type == EventEntity::class.java) {
            return MovieOrPersonAdapter(
                impl,
                types.N().map { moshi.c(it, annotations, null) }
            )
        }

        return null
    }
}
