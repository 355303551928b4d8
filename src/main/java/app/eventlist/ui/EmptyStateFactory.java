/*
 * Each call to c() returns a new i2_2 built with 0, so no instance is shared between calls.
 */
package app.eventlist.ui;

import i1.i2_2;

public final class EmptyStateFactory implements yn.a_2 {
    @Override
    public final Object c() {
        return new i2_2(0);
    }
}
