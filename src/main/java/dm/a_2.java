/*
 * Declares one callback taking a c_2 and a j_2, returning nothing.
 */
package dm;

import pn.j_2;
import xl.c_2;

public interface a_2<HookHandler> {
    void a(c_2 reporter, j_2 hookCallback);
}
