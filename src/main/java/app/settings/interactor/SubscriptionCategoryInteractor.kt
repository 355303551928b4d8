/*
 * Use case that sends a request through AuthApiService's sendFeedback; sendCategoryUpdate builds
 * the params it expects.
 */
package app.settings.interactor

import app.api.AuthApiService
import app.core.UseCase
import app.domain.EmailSubscriptionType
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

class SubscriptionCategoryInteractor(private val repository: AuthApiService) :
    UseCase<Any>() {

    /**
     * The as? casts turn a wrong-typed second or third param into null instead of throwing.
     */
    override suspend fun doExecute(vararg params: Any?): Any {
        return repository.sendFeedback(
            params[0] as String,
            params[1] as? String,
            params[2] as? List<String>
        )
    }

    fun sendCategoryUpdate(
        category: SubscriptionCategory,
        email: String?,
        codes: List<EmailSubscriptionType>,
        onResult: (Any?) -> Unit
    ) {
        // Packs category.value, the email and each type's key in the order doExecute reads them.
        execute(*arrayOf(category.value, email, codes.map { it.key }), onResult = onResult)
    }
}
