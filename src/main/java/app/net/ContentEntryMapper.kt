/*
 * With kind 0 it maps a ContentTypeEntry to its converter's string form. With any other kind it
 * builds a c2.c_2 from either false or a pair of floats.
 */
package app.net

class ContentEntryMapper(val kind: Int) : (Any?) -> Any? {

	override fun invoke(p0: Any?): Any? {
		when (kind) {
			0 -> {
				val entry = p0 as HttpClientConfig.ContentTypeEntry
				return entry.content.toString()
			}
			else -> {
				val offset: c2.c_2
				// Any input other than false must be a list whose first two items are non-null
				// Floats.
				if (p0 == false) {
					offset = c2.c_2(9205357640488583168L)
				} else {
					val list = p0 as List<Any?>
					val x = (list[0] as Float?)!!
					val y = (list[1] as Float?)!!
					// x in the high 32 bits, y in the low 32 bits
					val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
					// For example, x = 1.0f (bits 0x3F800000) and y = 2.0f (bits 0x40000000) pack
					// to 0x3F80000040000000. Masking y keeps a negative y's sign-extended bits out
					// of the high half.
					offset = c2.c_2(packed)
				}
				return offset
			}
		}
	}	
}
