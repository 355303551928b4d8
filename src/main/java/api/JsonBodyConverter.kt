package api

import com.squareup.moshi.JsonDataException
import app.display.Logger2
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.reflect.javaType

class JsonBodyConverter(
    val logger: Logger2,
) : wm.a_2 {
    @OptIn(ExperimentalStdlibApi::class)
    override fun a(typeInfo: TypeInfo, channel: ByteReadChannel): Any? {
        // The whole body is read first, so it can be logged if parsing fails.
        val json = channel.toInputStream().bufferedReader(Charsets.UTF_8).use { it.readText() }

        try {
            // Returns null without parsing when the type has no Kotlin type.
            val type = typeInfo.kotlinType?.javaType ?: return null
            return MoshiHolder.value.build()
                .adapter<Any>(type).fromJson(json)
        } catch (e: JsonDataException) {
            // Logs the raw JSON with the error, then rethrows it.
            logger.exception(jn.k_2("$e. JSON: $json"))
            throw e
        }
    }
}
