/*
 * One shared plain Object, equal under equals only to itself.
 */
package app.sync;

public final class SentinelHolder {
    public static final Object SENTINEL = new Object();
}
