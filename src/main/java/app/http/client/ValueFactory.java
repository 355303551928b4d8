/*
 * A single-method contract for producing an object from no arguments.
 */
package app.http.client;

public interface ValueFactory {
	Object create();
}
