/*
 * Builds a ready-to-use Moshi instance whose only added factory is KotlinJsonAdapterFactory, with
 * no custom adapters.
 */
package api;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function0;

public final class JsonFactory implements Function0 {
    @Override
    public final Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        return builder.build();
    }
}
