/*
 * Two-argument op chosen by mode. Mode 0 computes a start anchor from a size. Any other mode
 * converts a property holder to a map.
 */
package app.compose2;

import java.util.List;
import java.util.Map;

public final class MapOp implements functions.Function2 {

    public final int mode;

    public MapOp(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 0: {
                int size = (Integer) a;
                // Rounds half the size: size 7 gives 3.5, which rounds to 4.
                int startAlignmentAnchorPosition = Math.round((1 + 0.0F) * ((size + 0) / 2.0F));
                return startAlignmentAnchorPosition;
            }
            default: {
                Map<String, List<Object>> result = ((holders.PropertyHolder) b).toMap();
                // An empty map is returned as null, so callers see null rather than an empty map.
                return result.isEmpty() ? null : result;
            }
        }
    }
}
