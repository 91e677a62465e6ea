/*
 * Reads and writes CustomImgText as a JSON object of nine string fields through Moshi, sharing one
 * String adapter taken from the Moshi instance when the adapter is constructed. fromJson looks up
 * each name in the options table, stores the value in a numbered slot and skips names it does not
 * know. After the object ends it builds the data class, throwing if any field was missing or null.
 * toJson emits the nine names in declaration order and rejects null input.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomImgTextJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CustomImgText>() {
	/**
	 * Positions match the when branches in fromJson; for example, "image_url" is index 6 and fills
	 * result6, which becomes the image_url property.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("text1", "text2", "text3",
			"text4", "text5", "title", "image_url", "value", "type")

	/**
	 * All nine properties are non-null Strings, so a single adapter covers every field.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "text1")

	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("CustomImgText").append(')')
	}

	override fun fromJson(reader: JsonReader): CustomImgText {
		var _reader = reader
		var result0: String? = null
		var result1: String? = null
		var result2: String? = null
		var result3: String? = null
		var result4: String? = null
		var result5: String? = null
		var result6: String? = null
		var result7: String? = null
		var result8: String? = null
		_reader.beginObject()
		loop@ while (_reader.hasNext()) {
			// An unknown name yields -1, and both the name and its value are skipped, so extra
			// fields in the input do not break parsing.
			when (_reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					_reader.skipName()
					_reader.skipValue()
				}
				0 -> result0 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text1",
						"text1", _reader)
				1 -> result1 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text2",
						"text2", _reader)
				2 -> result2 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text3",
						"text3", _reader)
				3 -> result3 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text4",
						"text4", _reader)
				4 -> result4 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text5",
						"text5", _reader)
				5 -> result5 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title",
						"title", _reader)
				6 -> result6 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("image_url",
						"image_url", _reader)
				7 -> result7 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__",
						"value", _reader)
				8 -> result8 = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type",
						"type", _reader)
			}
		}
		// The slots are checked only after endObject, so a null slot here means the name never
		// appeared; a null value that was present already threw inside the loop.
		_reader.endObject()
		return CustomImgText(
				text1 = result0 ?: throw Util.missingProperty("text1", "text1", _reader),
				text2 = result1 ?: throw Util.missingProperty("text2", "text2", _reader),
				text3 = result2 ?: throw Util.missingProperty("text3", "text3", _reader),
				text4 = result3 ?: throw Util.missingProperty("text4", "text4", _reader),
				text5 = result4 ?: throw Util.missingProperty("text5", "text5", _reader),
				title = result5 ?: throw Util.missingProperty("title", "title", _reader),
				image_url = result6 ?: throw Util.missingProperty("image_url", "image_url",
						_reader),
				value = result7 ?: throw Util.missingProperty("value__", "value", _reader),
				type = result8 ?: throw Util.missingProperty("type", "type", _reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: CustomImgText?) {
		// Writing null throws; wrap the adapter with nullSafe() to handle nullable values.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("text1")
		stringAdapter.toJson(writer, value_.text1)
		writer.name("text2")
		stringAdapter.toJson(writer, value_.text2)
		writer.name("text3")
		stringAdapter.toJson(writer, value_.text3)
		writer.name("text4")
		stringAdapter.toJson(writer, value_.text4)
		writer.name("text5")
		stringAdapter.toJson(writer, value_.text5)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("image_url")
		stringAdapter.toJson(writer, value_.image_url)
		writer.name("value")
		stringAdapter.toJson(writer, value_.value)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.endObject()
	}
}
