/*
 * Declares a Source that is also a ReadableByteChannel and exposes its Buffer. It adds typed
 * reads, a UTF-8 line read, searches for a ByteString, range comparison, require, request, skip,
 * copying into a Buffer, select against Options, readAll into a BufferedSink, an InputStream view
 * and a PeekSource.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted() throws IOException;

    int select(Options options) throws IOException;

    long readAll(BufferedSink sink) throws IOException;

    long bytesAvailable() throws IOException;

    long indexOfByteString(ByteString byteString) throws IOException;

    InputStream inputStream();

    String readUtf8(long byteCount) throws IOException;

    long indexOfFrom(ByteString bytes) throws IOException;

    boolean rangeEquals(long i, ByteString byteString) throws IOException;

    String readUtf8Line() throws IOException;

    void require(long byteCount) throws IOException;

    void copyTo(long byteCount, Buffer out) throws IOException;

    PeekSource peek();

    byte readByte() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    boolean request(long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;

    /**
     * Unlike indexOfFrom, this takes an explicit starting index for the search.
     */
    long indexOfBytesFrom(long fromIndex, ByteString bytes) throws IOException;
}
