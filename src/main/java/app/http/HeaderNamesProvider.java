/*
 * Interface for objects that expose a Headers value through headers().
 */
package app.http;

public interface HeaderNamesProvider {
    Headers headers();
}
