/*
 * Final subclass of xm.m0_2 that adds no members of its own.
 */
package app.http;

public final class EmptyHeaders extends xm.m0_2 {
}
