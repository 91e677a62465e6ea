/*
 * Converts CustomExhibitDetail to and from a JSON object with Moshi's streaming API. fromJson
 * reads each key through a fixed option table into a local, using one shared String adapter, and
 * builds the record only after the object closes and all six values are present; toJson writes
 * them back in a fixed order.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomExhibitDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomExhibitDetail>() {
    /**
     * Key order sets the indices selectName returns, so itemSummary is 0 and itemDt is 5;
     * reordering this list without the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemSummary",
        "itemCharger",
        "itemTitle",
        "itemExhibits",
        "itemLocation",
        "itemDt"
    )

    /**
     * A single String adapter, fetched once, serves all six fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "itemSummary"
    )

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CustomExhibitDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomExhibitDetail {
        // Each stays null until its key is read, which is how absent keys are detected after the
        // loop.
        var itemSummary: String? = null
        var itemCharger: String? = null
        var itemTitle: String? = null
        var itemExhibits: String? = null
        var itemLocation: String? = null
        var itemDt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws at once; a repeated key simply overwrites the earlier
                // value.
                0 -> itemSummary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemSummary", "itemSummary", reader
                )

                1 -> itemCharger = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemCharger", "itemCharger", reader
                )

                2 -> itemTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemTitle", "itemTitle", reader
                )

                3 -> itemExhibits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemExhibits", "itemExhibits", reader
                )

                4 -> itemLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemLocation", "itemLocation", reader
                )

                5 -> itemDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemDt", "itemDt", reader
                )

                -1 -> {
                    // selectName does not consume an unknown key, so name and value are both
                    // skipped; an extra key such as itemId is thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so an empty object {} fails on itemSummary first.
        return CustomExhibitDetail(
            itemSummary = itemSummary ?: throw Util.missingProperty(
                "itemSummary",
                "itemSummary",
                reader
            ),
            itemCharger = itemCharger ?: throw Util.missingProperty(
                "itemCharger",
                "itemCharger",
                reader
            ),
            itemTitle = itemTitle ?: throw Util.missingProperty("itemTitle", "itemTitle", reader),
            itemExhibits = itemExhibits ?: throw Util.missingProperty(
                "itemExhibits",
                "itemExhibits",
                reader
            ),
            itemLocation = itemLocation ?: throw Util.missingProperty(
                "itemLocation",
                "itemLocation",
                reader
            ),
            itemDt = itemDt ?: throw Util.missingProperty("itemDt", "itemDt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomExhibitDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, itemSummary first and itemDt last, whatever
        // order the input had.
        writer.beginObject()
        writer.name("itemSummary")
        stringAdapter.toJson(writer, value.itemSummary)
        writer.name("itemCharger")
        stringAdapter.toJson(writer, value.itemCharger)
        writer.name("itemTitle")
        stringAdapter.toJson(writer, value.itemTitle)
        writer.name("itemExhibits")
        stringAdapter.toJson(writer, value.itemExhibits)
        writer.name("itemLocation")
        stringAdapter.toJson(writer, value.itemLocation)
        writer.name("itemDt")
        stringAdapter.toJson(writer, value.itemDt)
        writer.endObject()
    }
}
