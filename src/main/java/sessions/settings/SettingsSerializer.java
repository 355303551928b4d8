/*
 * Stores SessionConfigs for the data store as UTF-8 JSON text, using the default Json instance and
 * the SessionConfigs serializer for both directions. A store with no value yields the shared
 * default configs whose five fields are all null.
 */
package sessions.settings;

import androidx.datastore.core.CorruptionException;

import datastore.BufferedSink;
import datastore.Serializer;

import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

public final class SettingsSerializer implements Serializer {
    public static final SettingsSerializer INSTANCE = new SettingsSerializer();
    public static final SessionConfigs defaultConfigs = new SessionConfigs(null, null, null, null, null);

    @Override
    public final Object getDefaultValue() {
        return defaultConfigs;
    }

    @Override
    public final Object readFrom(FileInputStream input) {
        try {
            // Any failure while reading the bytes or parsing the JSON becomes a
            // CorruptionException, which lets the datastore library treat the stored file as
            // corrupt instead of as an ordinary error.
            try {
                Json json = Json.Default;
                String text = StringsKt.decodeToString(ByteStreamsKt.readBytes(input));
                return (SessionConfigs) json.decodeFromString(SessionConfigs.Companion.serializer(), text);
            } catch (Exception exception) {
                throw new CorruptionException("Cannot parse session configs", exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the same JSON form that readFrom parses, encoded to UTF-8 bytes.
     */
    @Override
    public final Unit writeTo(Object t, BufferedSink output) {
        SessionConfigs configs = (SessionConfigs) t;
        output.write(StringsKt.encodeToByteArray(Json.Default.encodeToString(SessionConfigs.Companion.serializer(), configs)));
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
