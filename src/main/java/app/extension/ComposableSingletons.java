/*
 * Holds one q1.h_2, created once when the class loads, wrapping a CopyButtonBoxContent.
 */
package app.extension;

public final class ComposableSingletons {
    public static final q1.h_2 lambda = new q1.h_2(-2057685146, false, new CopyButtonBoxContent());
}
