/*
 * Loads native libraries through System.loadLibrary, and adds extension functions that wrap i0_2,
 * k0_2 and InputStream values in d0_2, e0_2 and r_2 objects.
 */
package io

import app.io.d0_2
import app.io.e0_2
import app.io.i0_2
import app.io.k0_2
import app.io.l0_2
import app.io.r_2
import java.io.InputStream

internal class NativeLibraryLoader : LibraryLoader {

    override fun loadLibrary(libName: String): Boolean {
        // Failure throws UnsatisfiedLinkError instead of returning false.
        System.loadLibrary(libName)
        return true
    }

}

fun i0_2.bufferSink(): d0_2 {
    return d0_2(this)
}
fun k0_2.bufferSource(): e0_2 {
    return e0_2(this)
}
fun InputStream.inputStreamSource(): r_2 {
    return r_2(this, l0_2())
}
