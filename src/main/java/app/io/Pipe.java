/*
 * Pairs a Source with a Sink and offers a cancel operation.
 */
package app.io;

public interface Pipe {
    void cancel();

    Source source();

    Sink sink();
}
