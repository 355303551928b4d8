/*
 * Holds five static Sentinel instances. Each is created once when the class loads and is a
 * separate object from the others.
 */
package content;

import com.google.android.gms.internal.measurement.Sentinel;

public final class SentinelKeys {
    public static final Sentinel cookieKey = new Sentinel();
    public static final Sentinel userKey = new Sentinel();
    public static final Sentinel movieKey = new Sentinel();
    public static final Sentinel personKey = new Sentinel();
    public static final Sentinel statusKey = new Sentinel();
}
