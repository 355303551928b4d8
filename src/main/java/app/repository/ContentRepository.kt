package app.repository

import android.net.Uri
import app.api.ApiService
import app.di.ServiceLocator
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Looks up what a link the app does not recognise points at: the server names the object's id and
 * type, and an unknown type gives null. Its calls run on the app's dispatcher.
 */
class ContentRepository(private val api: ApiService) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = ServiceLocator.get(CoroutineDispatcher::class.java)

    suspend fun getEntityFromUri(uri: Uri): EntityType? =
        api.getExternalEntity(uri.toString()).let { EntityType.create(it.id, it.type, null) }
}
