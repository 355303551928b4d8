/*
 * Interface for objects that hand out a qm.n0_2 through headerMap().
 */
package app.http;

public interface HeaderMapProvider {
    qm.n0_2 headerMap();
}
