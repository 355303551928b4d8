/*
 * Two shared slots are created once at class initialisation: an e6_2 and an i0.b_2 content, each
 * wrapped in a q1.h_2 with a fixed key.
 */
package app.gallery;

import app.wrappers.e6_2;

public final class PlaceholderLambdas {

    public static final q1.h_2 placeholderIcon;
    public static final q1.h_2 placeholderText;

    static {
        e6_2 placeholderIconContent = new e6_2(2);
        placeholderIcon = new q1.h_2(433666772, false, placeholderIconContent);
        i0.b_2 placeholderTextContent = new i0.b_2(1);
        placeholderText = new q1.h_2(-253301180, false, placeholderTextContent);
    }
}
