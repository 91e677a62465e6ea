/*
 * Converts between JSON objects and CustomTour with Moshi, mapping ten keys onto ten required
 * String properties through one shared String adapter. fromJson matches keys by index, skips
 * unknown ones and throws on any explicit null while reading. After the object closes, it throws
 * for any key that never appeared, so a CustomTour is built only when all ten are present. toJson
 * writes all ten keys in a fixed order and rejects a null value.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomTourJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomTour>() {
    /**
     * selectName returns a key's position in this list, so index 0 is address and 9 is mapx,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "content_id",
        "image_url", "total_count", "title", "type", "value", "mapy", "tour_intro", "mapx")

    /**
     * This single adapter decodes and encodes all ten fields; the trailing name only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    override fun toString(): String = "GeneratedJsonAdapter(CustomTour)"

    override fun fromJson(reader: JsonReader): CustomTour {
        // All ten start as null, and a null left here afterwards means the key never appeared,
        // since an explicit JSON null throws during reading.
        var address: String? = null
        var contentId: String? = null
        var imageUrl: String? = null
        var totalCount: String? = null
        var title: String? = null
        var type: String? = null
        var value_: String? = null
        var mapy: String? = null
        var tourIntro: String? = null
        var mapx: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch stores one field and throws unexpectedNull at the current reader
                // path if the value is JSON null. A repeated key keeps its last value.
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                    "address", reader)
                1 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                    "content_id", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                    "image_url", reader)
                3 -> totalCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                    "total_count", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                6 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                7 -> mapy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapy",
                    "mapy", reader)
                8 -> tourIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tourIntro",
                    "tour_intro", reader)
                9 -> mapx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapx",
                    "mapx", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A key can only be known to be missing once the object ends, so the presence checks come
        // after endObject.
        reader.endObject()
        // There is no defaults path here: any absent key throws missingProperty. For example, an
        // object that lacks only mapx fails even though the other nine keys are present.
        return CustomTour(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            mapy = mapy ?: throw Util.missingProperty("mapy", "mapy", reader),
            tourIntro = tourIntro ?: throw Util.missingProperty("tourIntro", "tour_intro",
                reader),
            mapx = mapx ?: throw Util.missingProperty("mapx", "mapx", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomTour?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe, so a null here is a caller error.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Writes all ten keys in the order of options. Every property is a non-null String, so
        // none is written as a JSON null.
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("total_count")
        stringAdapter.toJson(writer, value_.totalCount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("mapy")
        stringAdapter.toJson(writer, value_.mapy)
        writer.name("tour_intro")
        stringAdapter.toJson(writer, value_.tourIntro)
        writer.name("mapx")
        stringAdapter.toJson(writer, value_.mapx)
        writer.endObject()
    }
}
