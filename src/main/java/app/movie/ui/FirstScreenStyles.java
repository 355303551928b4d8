/*
 * Holds one static q1.h_2, built once at class load around a FirstScreenStyles$textStyle$1 created
 * with 0.
 */
package app.movie.ui;

public final class FirstScreenStyles {
    public static final q1.h_2 textStyle;

    static {
        FirstScreenStyles$textStyle$1 firstScreenStyles$textStyle$1 = new FirstScreenStyles$textStyle$1(0);
        textStyle = new q1.h_2(2076595994, false, firstScreenStyles$textStyle$1);
    }
}
