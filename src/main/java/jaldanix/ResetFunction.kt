/*
 * Callbacks that ignore their argument, plus one calling c(d0_2.l_3, true).
 */
package jaldanix

import e3.d0_2
import e3.l0_2
import l0.h1_2
import wr.x_2

val resetState = { _: x_2 ->
    Unit
}
val markSemantics: (l0_2) -> Unit = { receiver ->
    receiver.c(d0_2.l_3, true)
}
val resetJob = { _: h1_2.c_2 -> }
