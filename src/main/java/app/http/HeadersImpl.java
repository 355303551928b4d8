/*
 * Headers implementation that passes its map to xm.n0_2 and prints as "Headers " followed by a().
 */
package app.http;

import java.util.Map;

public final class HeadersImpl extends xm.n0_2 implements Headers {
    public HeadersImpl(Map map) {
        super(map);
    }

    public String toString() {
        return "Headers " + a();
    }
}
