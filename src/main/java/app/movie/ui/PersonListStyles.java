/*
 * Holds one static q1.h_2, built once at class load around a new PersonListStyles$textStyle$1.
 */
package app.movie.ui;

public final class PersonListStyles {
    public static final q1.h_2 textStyle;

    static {
        PersonListStyles$textStyle$1 personListStyles$textStyle$1 = new PersonListStyles$textStyle$1();
        textStyle = new q1.h_2(1801595672, false, personListStyles$textStyle$1);
    }
}
