package app.model

import com.cytavio.kinoriumapp.domain.entities.UriTemplate

// kind selects which conversion this instance performs
class IdMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            // For any kind other than 0, a null param throws.
            0 -> UriTemplate.fromValue(param as Int?)
            else -> l3.e0_2(param as Int)
        }
    }
}
