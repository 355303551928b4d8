/*
 * Label contract with a text value.
 */
package app.movies;

public interface MovieLabel extends descriptors.RemoveUListObjContinuation {

    String text();
}
