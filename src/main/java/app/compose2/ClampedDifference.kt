/*
 * Computes, side by side, how much of the fixed insets in left remain once right is taken away.
 * Each side runs left's stored value through density.W0 and subtracts right's value for that side;
 * for example, 16 minus 10 gives 6, and 10 minus 16 gives 0.
 */
package app.compose2

// Each side is the side of [left] in pixels minus the same side of [right], never below zero.
class ClampedDifference(
    val left: FixedInsets,
    val right: Insets,
) : Insets {

    override fun getTop(density: v3.d_2): Int =
        (density.W0(left.top) - right.getTop(density)).coerceAtLeast(0)

    /**
     * The left and right sides also take layoutDirection, which is passed only to right; left's
     * sides are read as stored.
     */
    override fun getRight(density: v3.d_2, layoutDirection: v3.p_2): Int =
        (density.W0(left.right) - right.getRight(density, layoutDirection)).coerceAtLeast(0)

    override fun getLeft(density: v3.d_2, layoutDirection: v3.p_2): Int =
        (density.W0(left.left) - right.getLeft(density, layoutDirection)).coerceAtLeast(0)

    override fun getBottom(density: v3.d_2): Int =
        (density.W0(left.bottom) - right.getBottom(density)).coerceAtLeast(0)

    /**
     * Both left and right are compared, so swapping the two gives an unequal object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClampedDifference) return false
        if (other.left != left || other.right != right) return false
        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + right.hashCode()
        return result
    }

    override fun toString(): String = "($left - $right)"
}
