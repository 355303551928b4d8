package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import kn.x_2

import rl.e0_2
import rl.i0_2
import rl.r_2
import rl.u_2
import rl.z_2

import tl.c_2

class NewsListEntityJsonAdapter(
    moshi: e0_2
) : r_2<NewsListEntity>() {
    /**
     * Indexes 0, 1 and 2 must line up with the when branches and with mask bits 0x1, 0x2 and 0x4.
     */
    private val options: u_2.a_2 = u_2.a_2.a("list", "hasMore", "count")

    private val listOfNewsEntityAdapter: r_2<List<NewsEntity>> =
        moshi.c(i0_2.d(List::class.java, NewsEntity::class.java),
            x_2.n,
            "list")

    private val booleanAdapter: r_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType!!,
        x_2.n, "hasMore")

    private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType!!,
        x_2.n, "count")

    @Volatile
    private var constructorRef: Constructor<NewsListEntity>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(NewsListEntity)") }
    }

    override fun fromJson(reader: u_2): NewsListEntity? {
        // These start non-null because hasMore and count are primitive constructor parameters.
        // Reflection cannot pass null to them, even when the default will replace the value.
        var hasMore: Boolean? = false
        var count: Int? = 0
        reader.c()
        var list: List<NewsEntity>? = null
        // Clearing all three bits leaves 0xfffffff8, which selects the primary constructor.
        var mask = -1
        while (reader.m()) {
            when (reader.a0(options)) {
                -1 -> {
                    reader.d0()
                    reader.e0()
                }
                0 -> {
                    list = listOfNewsEntityAdapter.fromJson(reader)
                           ?: throw c_2.m("list", "list", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hasMore =
                        booleanAdapter.fromJson(reader) ?: throw c_2.m("hasMore", "hasMore",
                            reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    count =
                        intAdapter.fromJson(reader) ?: throw c_2.m("count", "count", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.j()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffff8.toInt()) {
            return NewsListEntity(list!!, hasMore!!, count!!)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<NewsListEntity> =
            this.constructorRef ?: NewsListEntity::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                c_2.c).also { this.constructorRef = it }
        // The set bits in mask mark unread properties for their defaults, and the final argument
        // is null.
        return localConstructor.newInstance(list, hasMore, count, mask, null)
    }

    override fun toJson(writer: z_2, value_: NewsListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("list")
        this.listOfNewsEntityAdapter.toJson(writer, value_.list)
        writer.o("hasMore")
        this.booleanAdapter.toJson(writer, value_.hasMore)
        writer.o("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.k()
    }
}
