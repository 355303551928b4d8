/*
 * Flushable, closeable sink that writes buffers, primitive values, byte arrays, and bytes taken
 * from readable channels.
 */
package app.io.channel;

import java.io.Flushable;

public interface WritableChannel extends Flushable, AutoCloseable {
	Buffer getBuffer();
	void writeBuffer(Buffer buffer, long count);
	void writeShort(short value);
	void writeInt(int value);
	void writeByte(byte data);
	void writeFully(byte[] source, int sourceSize);
	void transferFrom(ReadableBufferChannel readableBufferChannel, long count);
	long copyFrom(ReadableChannel readableChannel);
}
