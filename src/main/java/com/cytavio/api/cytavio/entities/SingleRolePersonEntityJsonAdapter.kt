/*
 * Converts SingleRolePersonEntity to and from JSON objects whose keys often differ from its
 * property names, such as persona_id for id and amplua_id for roleType. The constructor asks Moshi
 * for one delegate adapter per property type. fromJson matches keys against the options table and
 * clears one bit of a mask for each key it sees, then builds the entity either through the primary
 * constructor or through a reflected constructor that also takes the mask. toJson writes all
 * fourteen keys back in a fixed order. The dubbing key holds a list of this same entity type, so
 * records can nest.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SingleRolePersonEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SingleRolePersonEntity>() {
    @Volatile
    private var constructorRef: Constructor<SingleRolePersonEntity>? = null
    /**
     * The index of each key here is both its branch number in fromJson's when and its bit position
     * in the mask, so reordering keys means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "isDead", "name", "sex", "persona_id", "greyscale_image", "image", "name_orig", "role", "role_image", "amplua_id", "amplua_title", "in_credits", "dubbing")
    /**
     * Delegate adapters are shared by type: stringAdapter serves name, sex, amplua_id,
     * amplua_title and in_credits, and nullableStringAdapter serves image, name_orig and role.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "age")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDead")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val nullablePictureEntityAdapter: JsonAdapter<PictureEntity?> = moshi.adapter(PictureEntity::class.java, emptySet(), "characterPicture")
    /**
     * Each element of dubbing is decoded as SingleRolePersonEntity, so nested roles go through
     * whatever adapter Moshi holds for this type.
     */
    private val listOfSingleRolePersonEntityAdapter: JsonAdapter<List<SingleRolePersonEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, SingleRolePersonEntity::class.java), emptySet(), "dubbing")

    override fun toString(): String {
        // The capacity 44 is the exact length of the appended text.
        return buildString(44) { append("GeneratedJsonAdapter(SingleRolePersonEntity)") }
    }

    override fun fromJson(reader: JsonReader): SingleRolePersonEntity {
        // All bits start set, and each key that appears clears its bit, so after the loop any set
        // bit among the low fourteen marks an absent key.
        var mask = -1
        var age: Int? = null
        // isDead, id and isGrayScale start as false and 0 rather than null because the reflected
        // constructor takes them as primitives and cannot receive null; when their key is absent,
        // their mask bit tells the constructor to use the default instead.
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
        reader.beginObject()
        
        // If a key repeats, the later value wins, and because its bit is already clear the mask
        // does not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Selection returned -1 for an unknown key, so its name and value are both
                    // skipped and extra fields in the payload do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for age is accepted and still clears bit 0, so an explicit null
                    // is stored instead of falling back to a default.
                    age = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Non-nullable keys reject JSON null with an error that names both the
                    // property and the JSON key, as with persona_id for id below.
                    isDead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDead", "isDead", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "persona_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isGrayScale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGrayScale", "greyscale_image", reader)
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
                    roleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleType", "amplua_id", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    roleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleTitle", "amplua_title", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    nameInCredits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameInCredits", "in_credits", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    // An explicit null list is rejected, but a missing dubbing key leaves bit 13
                    // set and takes the constructor default.
                    dubbing = listOfSingleRolePersonEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dubbing", "dubbing", reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        
        // -16384 is the complement of 2^14 - 1, meaning all fourteen low bits are cleared and
        // every key was present. Example: with only age missing, bit 0 stays set, the mask is
        // -16383, and decoding takes the reflected path.
        return if (mask == -16384) {
            // Each !! holds here because every non-nullable variable was either assigned a
            // non-null value or the read threw.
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
                String::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // The mask tells the constructor which arguments to replace with defaults (bit 13 for
            // dubbing, for example), and the trailing null fills the marker parameter.
            constructor.newInstance(
                age, isDead, name, sex, id, isGrayScale, imageUrl, originalName, roleName,
                characterPicture, roleType, roleTitle, nameInCredits, dubbing, mask, null
            ) as SingleRolePersonEntity
        }
    }

    override fun toJson(writer: JsonWriter, value_: SingleRolePersonEntity?) {
        // A null entity is refused rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same JSON names as options. Nullable properties go through adapters that
        // emit JSON null, which the writer may drop if it is not set to serialize nulls.
        writer.beginObject()
        writer.name("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("isDead")
        booleanAdapter.toJson(writer, value_.isDead)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sex")
        stringAdapter.toJson(writer, value_.sex)
        writer.name("persona_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("greyscale_image")
        booleanAdapter.toJson(writer, value_.isGrayScale)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name_orig")
        nullableStringAdapter.toJson(writer, value_.originalName)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.roleName)
        writer.name("role_image")
        nullablePictureEntityAdapter.toJson(writer, value_.characterPicture)
        writer.name("amplua_id")
        stringAdapter.toJson(writer, value_.roleType)
        writer.name("amplua_title")
        stringAdapter.toJson(writer, value_.roleTitle)
        writer.name("in_credits")
        stringAdapter.toJson(writer, value_.nameInCredits)
        writer.name("dubbing")
        listOfSingleRolePersonEntityAdapter.toJson(writer, value_.dubbing)
        writer.endObject()
    }
}
