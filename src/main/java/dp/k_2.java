/*
 * Declares an interface with no methods and a shared empty instance a.
 */
package dp;

public interface k_2 {
    k_2 a = new k_2() {
    };
}
