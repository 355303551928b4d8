/*
 * Decodes response bodies for ContentNegotiation by reading them as text and parsing them with a
 * Moshi adapter for the requested type. It never serializes. Parse failures are logged together
 * with the raw JSON and then rethrown.
 */
package api

import com.squareup.moshi.JsonDataException
import app.display.Logger2
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.nio.charset.Charset
import kotlin.reflect.javaType

class JsonBodyConverter(
    val logger: Logger2,
) : ContentConverter {
    /**
     * Returning null means this converter never produces a request body.
     */
    override suspend fun serialize(contentType: ContentType, charset: Charset, typeInfo: TypeInfo, value: Any?): OutgoingContent? = null

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, channel: ByteReadChannel): Any? {
        val json = channel.toInputStream().bufferedReader(Charsets.UTF_8).use { it.readText() }

        try {
            // A type with no Kotlin type info yields null instead of a parse.
            val type = typeInfo.kotlinType?.javaType ?: return null
            return jsonParser.build()
                .adapter<Any>(type).fromJson(json)
        } catch (e: JsonDataException) {
            logger.exception(IllegalStateException("$e. JSON: $json"))
            throw e
        }
    }
}
