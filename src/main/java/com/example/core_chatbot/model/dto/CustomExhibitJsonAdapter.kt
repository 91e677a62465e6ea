/*
 * Converts between a JSON object and CustomExhibit through Moshi, reading and writing eight string
 * fields with one String adapter taken from the Moshi instance at construction. fromJson matches
 * each incoming name against a prebuilt options table and stores the value in a numbered slot,
 * keeping the last value seen for each field. It skips names it does not know, and builds the
 * object only after the closing brace, so a field that was absent or null makes it throw. toJson
 * writes the same eight names in a fixed order and refuses a null value.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * DTO 데이터 클래스 어댑터
 */
class CustomExhibitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomExhibit>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means renumbering those branches; for example, "itemId" is index 1 and fills
     * result1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemCharger",
            "itemId", "itemTitle", "itemStatus", "itemThumbImg", "itemLocation",
            "itemDt", "gubun")

    /**
     * One adapter serves all eight fields because every property is a non-null String; it returns
     * null for a JSON null, which fromJson turns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "itemCharger")

    /**
     * Gives the adapter a readable name in logs and Moshi error messages, for example
     * GeneratedJsonAdapter(CustomExhibit).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CustomExhibit").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomExhibit {
        var _reader = reader
        // Each slot stays null until its field is read, and a repeated name overwrites the earlier
        // value.
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        _reader.beginObject()
        loop@ while (_reader.hasNext()) {
            // selectName returns -1 for a name not in options. Every branch must consume the value
            // so the reader is left at the next name.
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // An explicit JSON null fails here at once, naming the field and the reader's
                // path, instead of being reported later as a missing property.
                0 -> result0 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemCharger",
                        "itemCharger", _reader)
                1 -> result1 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemId",
                        "itemId", _reader)
                2 -> result2 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemTitle",
                        "itemTitle", _reader)
                3 -> result3 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemStatus",
                        "itemStatus", _reader)
                4 -> result4 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemThumbImg",
                        "itemThumbImg", _reader)
                5 -> result5 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemLocation",
                        "itemLocation", _reader)
                6 -> result6 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("itemDt",
                        "itemDt", _reader)
                7 -> result7 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("gubun",
                        "gubun", _reader)
            }
        }
        // Fields are checked only after the closing brace, so an object without, say, gubun is
        // still read to the end before missingProperty throws.
        _reader.endObject()
        return CustomExhibit(
                itemCharger = result0 ?: throw Util.missingProperty("itemCharger", "itemCharger",
                        _reader),
                itemId = result1 ?: throw Util.missingProperty("itemId", "itemId", _reader),
                itemTitle = result2 ?: throw Util.missingProperty("itemTitle", "itemTitle", _reader),
                itemStatus = result3 ?: throw Util.missingProperty("itemStatus", "itemStatus",
                        _reader),
                itemThumbImg = result4 ?: throw Util.missingProperty("itemThumbImg", "itemThumbImg",
                        _reader),
                itemLocation = result5 ?: throw Util.missingProperty("itemLocation",
                        "itemLocation", _reader),
                itemDt = result6 ?: throw Util.missingProperty("itemDt", "itemDt", _reader),
                gubun = result7 ?: throw Util.missingProperty("gubun", "gubun", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomExhibit?) {
        // Only non-null values are accepted; callers that may pass null wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in declaration order, whatever order they arrived in when read by
        // fromJson.
        writer.beginObject()
        writer.name("itemCharger")
        stringAdapter.toJson(writer, value_.itemCharger)
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("itemTitle")
        stringAdapter.toJson(writer, value_.itemTitle)
        writer.name("itemStatus")
        stringAdapter.toJson(writer, value_.itemStatus)
        writer.name("itemThumbImg")
        stringAdapter.toJson(writer, value_.itemThumbImg)
        writer.name("itemLocation")
        stringAdapter.toJson(writer, value_.itemLocation)
        writer.name("itemDt")
        stringAdapter.toJson(writer, value_.itemDt)
        writer.name("gubun")
        stringAdapter.toJson(writer, value_.gubun)
        writer.endObject()
    }
}
