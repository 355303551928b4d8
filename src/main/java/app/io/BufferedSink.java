/*
 * Declares a Sink that is also a WritableByteChannel and exposes its Buffer. It adds typed writes
 * for byte arrays, single bytes, ByteString, int, short, UTF-8 text or a range of it, and decimal
 * longs, each returning the sink so calls can be chained.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush() throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeByteString(ByteString byteString) throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeUtf8Range(String string, int beginIndex, int endIndex) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;
}
