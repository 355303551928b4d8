/*
 * Closeable source whose readInto moves bytes into a given Buffer.
 */
package app.io.channel;

public interface ReadableChannel extends AutoCloseable {
	long readInto(Buffer buffer, long count);
}
