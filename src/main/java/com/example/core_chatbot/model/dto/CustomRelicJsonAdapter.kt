/*
 * Converts between JSON objects and CustomRelic with Moshi, mapping five snake_case keys onto five
 * String properties. fromJson reads each key through one shared String adapter, rejects explicit
 * JSON nulls, and records in a bit mask which keys it saw. A complete object is built with the
 * plain constructor. A partial one goes through Kotlin's defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all five keys back in a fixed order.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomRelicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomRelic>() {
    /**
     * The order of keys here fixes the indexes selectName returns: image_url is 0 and
     * showroom_title is 4, matching the when branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "position_no",
        "title", "relic_intro", "showroom_title")

    /**
     * One String adapter serves all five fields; the trailing name only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    @Volatile
    private var constructorRef: Constructor<CustomRelic>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CustomRelic)"

    override fun fromJson(reader: JsonReader): CustomRelic {
        var imageUrl: String? = null
        var positionNo: String? = null
        var title: String? = null
        var relicIntro: String? = null
        var showRoomTitle: String? = null
        // Starts with all 32 bits set, and each branch clears one bit, so a bit still set means
        // that key was absent. A duplicate key overwrites the value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws here instead of falling back to a default.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "image_url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    positionNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionNo",
                        "position_no", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    relicIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relicIntro",
                        "relic_intro", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    showRoomTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRoomTitle",
                        "showroom_title", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Names missing from options make selectName return -1, so the name and its
                    // whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, so only an object that had all five
        // keys takes this branch, and the !! casts cannot fail.
        if (mask0 == 0xffffffe0.toInt()) {
            return CustomRelic(
                imageUrl!!,
                positionNo!!,
                title!!,
                relicIntro!!,
                showRoomTitle!!
            )
        } else {
            // Not every property was present: use the synthetic defaults constructor with the mask
            @Suppress("UNCHECKED_CAST")
            return (constructorRef ?: run {
                // Finds the constructor that takes the five Strings, the int mask and the marker
                // type. Set mask bits mark the arguments to replace with their defaults. For
                // example, JSON without title leaves bit 2 set, so mask0 = 0xffffffe4 and title is
                // passed as null.
                val localConstructor = CustomRelic::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor.also { constructorRef = it }
            }).newInstance(
                imageUrl,
                positionNo,
                title,
                relicIntro,
                showRoomTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomRelic?) {
        if (value_ == null) {
            // Nullable values need the nullSafe wrapper, so this adapter itself never writes a
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Writes every key on each call, in the same order as options, without skipping any field.
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("position_no")
        stringAdapter.toJson(writer, value_.positionNo)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("relic_intro")
        stringAdapter.toJson(writer, value_.relicIntro)
        writer.name("showroom_title")
        stringAdapter.toJson(writer, value_.showRoomTitle)
        writer.endObject()
    }
}
