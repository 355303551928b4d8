/*
 * Extends in.a_2 without adding members. a_2 implements it directly, and b_2 extends it.
 */
package fh;

public interface d_2<T> extends in.a_2<T> {

}
