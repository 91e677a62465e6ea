package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomCode>() {

    /**
     * Indices 0 to 10 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "button_id",
            "emotion", "expression", "head", "page_id", "position_id", "sound", "etc", "id", "image_poi")

    /**
     * One nullable adapter serves all eleven fields, so a JSON null is stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "action")

    /**
     * The reflective constructor is cached, and Volatile lets a lookup made on one thread be seen
     * by others. A race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CustomCode>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomCode)"
    }

    override fun fromJson(reader: JsonReader): CustomCode {
        var _reader = reader
        _reader.beginObject()
        var action: String? = null
        var button_id: String? = null
        var emotion: String? = null
        var expression: String? = null
        var head: String? = null
        var page_id: String? = null
        var position_id: String? = null
        var sound: String? = null
        var etc: String? = null
        var id: String? = null
        var image_poi: String? = null
        // bits 5, 9 and 10 cleared once page_id, id and image_poi were read, so their defaults are not applied
        var mask0 = -1
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> action = nullableStringAdapter.fromJson(_reader)
                1 -> button_id = nullableStringAdapter.fromJson(_reader)
                2 -> emotion = nullableStringAdapter.fromJson(_reader)
                3 -> expression = nullableStringAdapter.fromJson(_reader)
                4 -> head = nullableStringAdapter.fromJson(_reader)
                5 -> {
                    page_id = nullableStringAdapter.fromJson(_reader)
                    // 0xffffffdf is -1 with only bit 5 clear. An explicit null still counts as
                    // read here.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> position_id = nullableStringAdapter.fromJson(_reader)
                7 -> sound = nullableStringAdapter.fromJson(_reader)
                8 -> etc = nullableStringAdapter.fromJson(_reader)
                9 -> {
                    id = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    image_poi = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Keys outside the eleven names are skipped together with their values.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }

        _reader.endObject()
        // Equality means page_id, id and image_poi appeared in the JSON, so the plain constructor is enough and no
        // reflection is needed.
        if (mask0 == 0xfffff9df.toInt()) {
            return CustomCode(
                action = action,
                button_id = button_id,
                emotion = emotion,
                expression = expression,
                head = head,
                page_id = page_id,
                position_id = position_id,
                sound = sound,
                etc = etc,
                id = id,
                image_poi = image_poi
            )
        }
        // Use the synthetic defaults constructor so page_id, id and image_poi get their default values
        val localConstructor: Constructor<CustomCode> = this.constructorRef
            ?: CustomCode::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits still set in mask0 make the synthetic constructor use those defaults. The
        // trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            action,
            button_id,
            emotion,
            expression,
            head,
            page_id,
            position_id,
            sound,
            etc,
            id,
            image_poi,
            mask0,
            null
        )
    }

    /**
     * All eleven names are always written. For null fields, the writer's serializeNulls setting
     * decides whether the name is kept.
     */
    override fun toJson(writer: JsonWriter, value_: CustomCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("button_id")
        nullableStringAdapter.toJson(writer, value_.button_id)
        writer.name("emotion")
        nullableStringAdapter.toJson(writer, value_.emotion)
        writer.name("expression")
        nullableStringAdapter.toJson(writer, value_.expression)
        writer.name("head")
        nullableStringAdapter.toJson(writer, value_.head)
        writer.name("page_id")
        nullableStringAdapter.toJson(writer, value_.page_id)
        writer.name("position_id")
        nullableStringAdapter.toJson(writer, value_.position_id)
        writer.name("sound")
        nullableStringAdapter.toJson(writer, value_.sound)
        writer.name("etc")
        nullableStringAdapter.toJson(writer, value_.etc)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("image_poi")
        nullableStringAdapter.toJson(writer, value_.image_poi)
        writer.endObject()
    }
}
