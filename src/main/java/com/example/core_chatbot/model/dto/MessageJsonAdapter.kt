/*
 * Converts a chat message object to and from JSON by hand with Moshi. It holds one list-typed
 * delegate adapter per field, plus a string adapter for temp_directYN. Reading walks the object
 * key by key, matches each key by position against a fixed name table, and hands the value to the
 * matching delegate. Writing emits the same snake_case keys in the same order, so both directions
 * agree. No field is required on read.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {

    /**
     * Position in this table is the index that selectName returns and that the when in fromJson
     * branches on. Inserting or reordering a name shifts every later branch, so add new keys at
     * the end together with a matching case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image", "image_button", "description", "button",
            "custom_img_text", "custom_exhibit", "custom_exhibit_detail",
            "custom", "temp_directYN", "custom_mobile", "custom_tour", "custom_relic")

    /**
     * The last argument to moshi.adapter is a field label that Moshi uses in error messages, not
     * the JSON key. The keys actually matched come from options.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "temp_directYN")

    private val imageAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(), "image"
    )

    /**
     * The JSON key here is image_button while this label reads imageButton. The label does not
     * affect matching, only messages.
     */
    private val imageButtonAdapter: JsonAdapter<List<ImageButton>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageButton::class.java),
        emptySet(), "imageButton"
    )

    private val descriptionAdapter: JsonAdapter<List<DescriptionDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DescriptionDto::class.java),
        emptySet(), "description"
    )

    private val buttonAdapter: JsonAdapter<List<Button>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Button::class.java),
        emptySet(), "button"
    )

    private val customImgTextAdapter: JsonAdapter<List<CustomImgText>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomImgText::class.java),
        emptySet(), "customImgText"
    )

    private val customExhibitAdapter: JsonAdapter<List<Jeju_CustomExhibit>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Jeju_CustomExhibit::class.java),
        emptySet(), "customExhibit"
    )

    private val customExhibitDetailAdapter: JsonAdapter<List<CustomExhibitDetail>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomExhibitDetail::class.java),
        emptySet(), "customExhibitDetail"
    )

    private val customAdapter: JsonAdapter<List<Custom>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Custom::class.java),
        emptySet(), "custom"
    )

    private val customMobileAdapter: JsonAdapter<List<CustomMobile>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomMobile::class.java),
        emptySet(), "customMobile"
    )

    private val customTourAdapter: JsonAdapter<List<CustomTour>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomTour::class.java),
        emptySet(), "customTour"
    )

    private val customRelicAdapter: JsonAdapter<List<CustomRelic>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomRelic::class.java),
        emptySet(), "customRelic"
    )

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Message): 21 characters for the
     * prefix and opening bracket, 7 for the name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }

    override fun fromJson(reader: JsonReader): Message {
        // Every field starts null and stays null if its key is absent, so a partial or empty
        // object still yields a Message without any error.
        var image: List<Image>? = null
        var imagebutton: List<ImageButton>? = null
        var description: List<DescriptionDto>? = null
        var button: List<Button>? = null
        var customImgText: List<CustomImgText>? = null
        var customExhibit: List<Jeju_CustomExhibit>? = null
        var customExhibitDetail: List<CustomExhibitDetail>? = null
        var custom: List<Custom>? = null


        var temp_directYN: String? = null
        var customMobile: List<CustomMobile>? = null
        var customTour: List<CustomTour>? = null
        var customRelic: List<CustomRelic>? = null



        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read both times, and the later value replaces the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key both the name and the value must be consumed. Otherwise
                    // the reader would be left mid-entry and the next hasNext or selectName would
                    // misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> image = imageAdapter.fromJson(reader)
                1 -> imagebutton = imageButtonAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> button = buttonAdapter.fromJson(reader)
                4 -> customImgText = customImgTextAdapter.fromJson(reader)
                5 -> customExhibit = customExhibitAdapter.fromJson(reader)
                6 -> customExhibitDetail = customExhibitDetailAdapter.fromJson(reader)
                7 -> custom = customAdapter.fromJson(reader)

                // temp_directYN is the one plain string field. It takes whatever string the
                // payload holds, with no check of its content.
                8 -> temp_directYN = stringAdapter.fromJson(reader)
                9 -> customMobile = customMobileAdapter.fromJson(reader)
                10 -> customTour = customTourAdapter.fromJson(reader)
                11->customRelic = customRelicAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are positional, so this order must follow the Message constructor's parameter
        // order rather than the order of the options table.
        return Message(image, imagebutton,description, button, customImgText, customExhibit,
            customExhibitDetail, custom,
            temp_directYN, customMobile, customTour,
            customRelic
            )
    }
    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each call writes every key, including keys whose list is null. Names and order mirror
        // the options table, so fromJson can read the output back.
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("image_button")
        imageButtonAdapter.toJson(writer, value_.imageButton)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.name("custom_img_text")
        customImgTextAdapter.toJson(writer, value_.customImgText)
        writer.name("custom_exhibit")
        customExhibitAdapter.toJson(writer, value_.customExhibit)
        writer.name("custom_exhibit_detail")
        customExhibitDetailAdapter.toJson(writer, value_.customExhibitDetail)
        writer.name("custom")
        customAdapter.toJson(writer, value_.custom)

        writer.name("temp_directYN")
        stringAdapter.toJson(writer, value_.temp_directYN)
        writer.name("custom_mobile")
        customMobileAdapter.toJson(writer, value_.customMobile)
        writer.name("custom_tour")
        customTourAdapter.toJson(writer, value_.customTour)
        writer.name("custom_relic")
        customRelicAdapter.toJson(writer, value_.customRelic)
        writer.endObject()

    }

}
