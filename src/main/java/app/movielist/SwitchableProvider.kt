/*
 * Returns an object chosen by kind: for 1 a Coil disk cache in a named directory, for other values
 * besides 0 the available currencies.
 */
package app.movielist

import coil3.disk.DiskCache
import java.util.Currency
import app.io.l_2

class SwitchableProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> null!!
        1 -> DiskCache.Builder().apply {
            directory(l_2.o.o("coil3_disk_cache"))
        }.build()
        else -> Currency.getAvailableCurrencies()
    }
}
