/*
 * Reads and writes Jeju_CustomExhibit as a JSON object with four required string keys through
 * Moshi. fromJson collects each known key into a nullable local, skips any other key together with
 * its value, and constructs the exhibit only once the object has closed. toJson writes the keys in
 * the fixed order image_url, place_info, title, status.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Jeju_CustomExhibitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Jeju_CustomExhibit>() {
    /**
     * Position in this list is the index selectName returns: 0 image_url, 1 place_info, 2 title, 3
     * status, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "place_info",
        "title", "status")

    /**
     * One String adapter, fetched when this adapter is built, serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Jeju_CustomExhibit").append(')')
    }

    override fun fromJson(reader: JsonReader): Jeju_CustomExhibit {
        var imageUrl: String? = null
        var placeInfo: String? = null
        var title: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"title":"A","extra":true}, title yields 2 and extra yields -1, so extra's name
            // and value are both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("imageUrl", "image_url", reader)
                }
                1 -> {
                    placeInfo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("placeInfo", "place_info", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after endObject, so a missing key fails once the whole
        // object has been read, and the error names both the Kotlin property and the JSON key.
        reader.endObject()
        return Jeju_CustomExhibit(
            imageUrl = imageUrl ?: throw
            Util.missingProperty("imageUrl", "image_url", reader),
            placeInfo = placeInfo ?: throw
            Util.missingProperty("placeInfo", "place_info", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Jeju_CustomExhibit?) {
        // A null exhibit is rejected rather than written as JSON null; the message points callers
        // to nullSafe when null output is needed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("place_info")
        stringAdapter.toJson(writer, value.placeInfo)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
