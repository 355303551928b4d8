package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types

import moshiinternal.Util

/**
 * Reads and writes SingleRolePersonEntity under the JSON keys in `options`; several differ from
 * the property names, e.g. `id` comes from "persona_id" and `roleType` from "amplua_id".
 */
class SingleRolePersonEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SingleRolePersonEntity>() {
    /**
     * Set on the first decode that misses a key. Nothing synchronizes this, so concurrent first
     * calls may each do the reflective lookup, and whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SingleRolePersonEntity>? = null
    /**
     * A key's position here is the index the `when` branches in fromJson match on, so reordering
     * keys means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "isDead", "name", "sex", "persona_id", "greyscale_image", "image", "name_orig", "role", "role_image", "amplua_id", "amplua_title", "in_credits", "dubbing")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "age")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDead")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val nullablePictureEntityAdapter: JsonAdapter<PictureEntity?> = moshi.adapter(PictureEntity::class.java, emptySet(), "characterPicture")
    private val listOfSingleRolePersonEntityAdapter: JsonAdapter<List<SingleRolePersonEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, SingleRolePersonEntity::class.java), emptySet(), "dubbing")

    override fun toString(): String {
        // Capacity 44 is exactly the length of the fixed text.
        return buildString(44) { append("GeneratedJsonAdapter(SingleRolePersonEntity)") }
    }

    override fun fromJson(reader: JsonReader): SingleRolePersonEntity {
        // One bit per property, all set at the start; each key read clears its bit, from bit 0 for
        // "age" up to bit 13 for "dubbing".
        var mask = -1
        var age: Int? = null
        // A placeholder rather than null: the synthetic constructor takes primitive boolean and
        // int here, so null could not be passed to it even when the default applies.
        var isDead: Boolean? = false
        var name: String? = null
        var sex: String? = null
        var id: Int? = 0
        var isGrayScale: Boolean? = false
        var imageUrl: String? = null
        var originalName: String? = null
        var roleName: String? = null
        var characterPicture: PictureEntity? = null
        var roleType: String? = null
        var roleTitle: String? = null
        var nameInCredits: String? = null
        var dubbing: List<SingleRolePersonEntity>? = null
        reader.c()
        
        while (reader.m()) {
            when (reader.a0(options)) {
                -1 -> {
                    reader.d0()
                    reader.e0()
                }
                0 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for a non-null property fails here rather than falling back to
                    // the default; only an absent key gets the default.
                    isDead = booleanAdapter.fromJson(reader) ?: throw Util.m("isDead", "isDead", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.m("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sex = stringAdapter.fromJson(reader) ?: throw Util.m("sex", "sex", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.m("id", "persona_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isGrayScale = booleanAdapter.fromJson(reader) ?: throw Util.m("isGrayScale", "greyscale_image", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    originalName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    roleName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    characterPicture = nullablePictureEntityAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    roleType = stringAdapter.fromJson(reader) ?: throw Util.m("roleType", "amplua_id", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    roleTitle = stringAdapter.fromJson(reader) ?: throw Util.m("roleTitle", "amplua_title", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    nameInCredits = stringAdapter.fromJson(reader) ?: throw Util.m("nameInCredits", "in_credits", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    dubbing = listOfSingleRolePersonEntityAdapter.fromJson(reader) ?: throw Util.m("dubbing", "dubbing", reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.j()
        
        // With all 14 keys read, -1 with bits 0..13 cleared is -16384. If only "age" is missing,
        // bit 0 stays set, the mask is -16383, and decoding takes the reflective path.
        return if (mask == -16384) {
            SingleRolePersonEntity(
                age = age,
                isDead = isDead!!,
                name = name!!,
                sex = sex!!,
                id = id!!,
                isGrayScale = isGrayScale!!,
                imageUrl = imageUrl,
                originalName = originalName,
                roleName = roleName,
                characterPicture = characterPicture,
                roleType = roleType!!,
                roleTitle = roleTitle!!,
                nameInCredits = nameInCredits!!,
                dubbing = dubbing!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val constructor = constructorRef ?: SingleRolePersonEntity::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Boolean::class.java, String::class.java, String::class.java,
                Int::class.java, Boolean::class.java, String::class.java, String::class.java,
                String::class.java, PictureEntity::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.java, Util.c
            ).also { constructorRef = it }
            
            // Arguments must follow the parameter types looked up above, with the mask
            // next-to-last; the trailing null fills the final marker parameter.
            constructor.newInstance(
                age, isDead, name, sex, id, isGrayScale, imageUrl, originalName, roleName,
                characterPicture, roleType, roleTitle, nameInCredits, dubbing, mask, null
            ) as SingleRolePersonEntity
        }
    }

    /**
     * Writes every property under the same keys fromJson reads, including the renamed ones such as
     * "persona_id" and "greyscale_image".
     */
    override fun toJson(writer: JsonWriter, value_: SingleRolePersonEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.o("isDead")
        booleanAdapter.toJson(writer, value_.isDead)
        writer.o("name")
        stringAdapter.toJson(writer, value_.name)
        writer.o("sex")
        stringAdapter.toJson(writer, value_.sex)
        writer.o("persona_id")
        intAdapter.toJson(writer, value_.id)
        writer.o("greyscale_image")
        booleanAdapter.toJson(writer, value_.isGrayScale)
        writer.o("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.o("name_orig")
        nullableStringAdapter.toJson(writer, value_.originalName)
        writer.o("role")
        nullableStringAdapter.toJson(writer, value_.roleName)
        writer.o("role_image")
        nullablePictureEntityAdapter.toJson(writer, value_.characterPicture)
        writer.o("amplua_id")
        stringAdapter.toJson(writer, value_.roleType)
        writer.o("amplua_title")
        stringAdapter.toJson(writer, value_.roleTitle)
        writer.o("in_credits")
        stringAdapter.toJson(writer, value_.nameInCredits)
        writer.o("dubbing")
        listOfSingleRolePersonEntityAdapter.toJson(writer, value_.dubbing)
        writer.k()
    }
}
