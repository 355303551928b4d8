/*
 * Builds a TextStyle from a padding in right, top, left, bottom order.
 */
package app.compose2;

public final class TextStyleMapper {

    public static final TextStyle toStyle(graphics.Padding padding) {
        return new TextStyle(
            padding.right, padding.top,
            padding.left, padding.bottom
        );
    }
}
