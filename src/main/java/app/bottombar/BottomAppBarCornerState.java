/*
 * Holds four mutable corner values as a ShapeTreatment that is also marked Cloneable, adding no
 * behaviour of its own.
 */
package app.bottombar;

import shape.ShapeTreatment;

public final class BottomAppBarCornerState extends ShapeTreatment implements Cloneable {
    public float cornerBottomLeft;
    public float cornerBottomRight;
    public float cornerTopLeft;
    public float cornerTopRight;

    public BottomAppBarCornerState() {
    }
}
