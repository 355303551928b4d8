/*
 * Declares a single method through which implementers supply an untyped value on demand.
 */
package app.ui.callback;

public interface ValueProvider {
    Object provideValue();
}
