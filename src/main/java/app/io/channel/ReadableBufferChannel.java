/*
 * Extends a readable channel with a buffer, peeking, single-byte reads, requests and discarding.
 */
package app.io.channel;

public interface ReadableBufferChannel extends ReadableChannel {
	Buffer getBuffer();
	PeekedSource peek();
	byte readByte();
	boolean request(long count);
	void discard(long count);
	boolean isClosedForRead();
}
