/*
 * Wraps first and last in one ParcelableIntRange and returns the list kn.o_2.h makes from it.
 */
package app.extension;

import com.cytavio.domain.util.ParcelableIntRange;

import java.util.List;

public final class IntRangeUtilsKt {
    public static List toIntRangeList(int first, int last) {
        return kn.o_2.h(new ParcelableIntRange(first, last));
    }
}
