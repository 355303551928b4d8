package com.facebook.soloader

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * Deserialized form of a DSO manifest: the ABI and the names of its libraries.
 */
class p_2(
  @JvmField val abi: String?,
  libraries: ArrayList<String>
) {
  @JvmField
  val libraries: List<String>

  init {
    // Exposed read-only so holders of the manifest cannot add or remove library names.
    this.libraries = Collections.unmodifiableList<String>(libraries)
  }

  companion object {
    private const val ARCH_ARM64: Byte = 0x01
    private const val ARCH_ARM32: Byte = 0x02
    private const val ARCH_X64: Byte = 0x03
    private const val ARCH_X86: Byte = 0x04

    /**
     * Reads one arch byte, a 16-bit library count, then each library name as a
     * 16-bit length followed by its UTF-8 bytes.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun read(stream: InputStream): p_2 {
      val dataInputStream = DataInputStream(stream)
      val archId = dataInputStream.readByte()
      // Any arch id other than 1 to 4 fails the whole read.
      val abi: String = when (archId) {
        ARCH_ARM64 -> "arm64-v8a"
        ARCH_ARM32 -> "armeabi-v7a"
        ARCH_X64 -> "x86_64"
        ARCH_X86 -> "x86"
        else -> throw RuntimeException("Unrecognized arch id: $archId")
      }
      // Masked to read the count as unsigned: a raw short of 0xFFFF gives 65535 rather than -1.
      val unsignedShort =
        dataInputStream.readShort().toInt() and 65535
      val result = ArrayList<String>()
      for (i in 0..<unsignedShort) {
        // Each name's byte length is read unsigned too, so it can be 0 to 65535 bytes.
        val bArr =
          ByteArray(dataInputStream.readShort().toInt() and 65535)
        // readFully throws EOFException if the stream ends before the whole name arrives.
        dataInputStream.readFully(bArr)
        result.add(String(bArr, StandardCharsets.UTF_8))
      }
      return p_2(abi, result)
    }
  }
}
