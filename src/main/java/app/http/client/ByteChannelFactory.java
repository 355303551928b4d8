/*
 * Creates a fresh ByteChannel, with auto-flush off, on every invoke call.
 */
package app.http.client;

import io.ktor.utils.io.ByteChannel;
import kotlin.jvm.functions.Function0;

public final class ByteChannelFactory implements Function0 {

	@Override
	public final Object invoke() {
		return new ByteChannel(false);
	}
}
