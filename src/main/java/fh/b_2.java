/*
 * A subtype of d_2 that adds no members of its own; a_2.a takes it as the delegate to wrap.
 */
package fh;

public interface b_2<T> extends d_2<T> {
}
