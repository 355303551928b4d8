/*
 * Shared list holding the header names "Transfer-Encoding" and "Upgrade", built through c3_2.a.
 */
package app.http;

import i1.c3_2;

import java.util.List;

public final class HopByHopHeaders {
    public static final List<String> NAMES = c3_2.a(new String[]{"Transfer-Encoding", "Upgrade"});
}
