/*
 * Converts FulfillmentDto to and from a JSON object one field at a time, using a JsonReader or
 * JsonWriter and one adapter per value type, each fetched once from the supplied Moshi. Reading
 * stores each known key in a local variable and skips keys it does not know. Only after the
 * closing brace does it check that the four non-null properties were present. Writing emits all
 * seven keys in a fixed order.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FulfillmentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FulfillmentDto>() {
  public override fun fromJson(reader: JsonReader): FulfillmentDto {
    var response_status: String? = null
    var response_type: String? = null
    var emotion: String? = null
    var speech: List<String>? = null
    var template_id: String? = null
    var messages: List<Message>? = null
    var custom_code: CustomCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed there; a
      // repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here with unexpectedNull, whereas a
        // key that is absent is only caught after endObject.
        0 -> response_status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response_status", "response_status", reader)
        1 -> response_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response_type", "response_type", reader)
        // emotion, template_id and custom_code accept null and stay null when their keys are
        // missing.
        2 -> emotion = nullableStringAdapter.fromJson(reader)
        3 -> speech = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speech", "speech", reader)
        4 -> template_id = nullableStringAdapter.fromJson(reader)
        5 -> messages = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
        6 -> custom_code = nullableCustomCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object that lacks "speech" throws missingProperty naming speech at this
    // point, even though every other key parsed.
    return FulfillmentDto(
        response_status = response_status ?: throw Util.missingProperty("response_status",
            "response_status", reader),
        response_type = response_type ?: throw Util.missingProperty("response_type",
            "response_type", reader),
        emotion = emotion,
        speech = speech ?: throw Util.missingProperty("speech", "speech", reader),
        template_id = template_id,
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
        custom_code = custom_code,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FulfillmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_status")
    stringAdapter.toJson(writer, value_.response_status)
    writer.name("response_type")
    stringAdapter.toJson(writer, value_.response_type)
    // The nullable properties go through nullable adapters, so their keys carry JSON nulls, and
    // whether those entries appear depends on the writer's serializeNulls setting.
    writer.name("emotion")
    nullableStringAdapter.toJson(writer, value_.emotion)
    writer.name("speech")
    listOfStringAdapter.toJson(writer, value_.speech)
    writer.name("template_id")
    nullableStringAdapter.toJson(writer, value_.template_id)
    writer.name("messages")
    listOfMessageAdapter.toJson(writer, value_.messages)
    writer.name("custom_code")
    nullableCustomCodeAdapter.toJson(writer, value_.custom_code)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of "GeneratedJsonAdapter(" (21) plus "FulfillmentDto" (14)
   * plus ")".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FulfillmentDto").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("response_status", "response_type",
      "emotion", "speech", "template_id", "messages", "custom_code")

  /**
   * This adapter is reused for both required string properties; the null checks in fromJson, not
   * the adapter, enforce that they are non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "response_status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "emotion")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "speech")

  private val listOfMessageAdapter: JsonAdapter<List<Message>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(),
      "messages")

  private val nullableCustomCodeAdapter: JsonAdapter<CustomCode?> =
      moshi.adapter(CustomCode::class.java, emptySet(), "custom_code")
}
