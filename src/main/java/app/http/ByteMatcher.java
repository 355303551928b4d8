/*
 * Single-method interface that reports whether a qm.e_2 value matches.
 */
package app.http;

public interface ByteMatcher {
    boolean matches(qm.e_2 value);
}
