package app.display;

/**
 * Logging sink with separate calls for debug text, throwables, named events and info.
 */
public interface Logger2 {
    /** Readies the sink at the app's start, before the first report; a sink that needs nothing keeps this. */
    default void initialize() {
    }

    void debug(String message);
    void exception(Throwable throwable);
    void event(String name, String payload);
    void info(String message);
}
