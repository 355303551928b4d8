/*
 * Holds one shared q1.h_2, built once when the class loads, around a DefaultStateContent.
 */
package app.state2;

public final class Defaults {
    public static final q1.h_2 defaultState = new q1.h_2(1460506644, false, new DefaultStateContent());
}
