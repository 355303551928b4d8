/*
 * Declares an interface with no methods and a shared empty instance a.
 */
package dp;

public interface p_2 {
    p_2 a = new p_2() {
    };
}
