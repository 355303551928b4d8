package app.repository

import android.net.Uri
import app.api.ApiService
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Content lookups over the API that screens share; runs its calls on the IO dispatcher.
 */
class ContentRepository(private val api: ApiService) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Asks the server which entity a link stands for; null when it names none the app knows.
     */
    suspend fun getEntityFromUri(uri: Uri): EntityType? {
        val entity = api.getExternalEntity(uri.toString())
        return EntityType.create(entity.id, entity.type, null)
    }
}
