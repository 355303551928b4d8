package api

import com.cytavio.api.cytavio.entities.SearchUserDataValue
import java.lang.reflect.Type
import app.json.adapters.MovieOrPersonAdapter
import kn.N
import rl.e0_2
import rl.r_2

class SearchUserDataAdapterFactory(
    private val types: Array<Type>,
    private val impl: SearchUserDataValueImpl,
) : r_2.e_2 {

    override fun a(type: Type, annotations: Set<Annotation>, moshi: e0_2): r_2<*>? {
        if (type == SearchUserDataValue::class.java) {
            return MovieOrPersonAdapter(
                impl,
                types.N().map { moshi.c(it, annotations, null) }
            )
        }

        return null
    }
}
