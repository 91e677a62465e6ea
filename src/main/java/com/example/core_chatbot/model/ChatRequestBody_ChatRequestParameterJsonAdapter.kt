/*
 * Reads and writes ChatRequestParameter JSON the same way. Keys are matched by their position in
 * options, and user_id is required. device_type, lang and raw_str each clear a mask bit when
 * present. If all three are present, the direct constructor is used. Otherwise the cached
 * synthetic defaults constructor fills in the absent ones.
 */
package com.example.core_chatbot.model

import com.example.core_chatbot.model.ChatRequestBody.ChatRequestParameter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChatRequestBody_ChatRequestParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatRequestParameter>() {
  /**
   * For the three defaulted fields, the position here also equals the mask bit that field clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "device_type",
      "lang", "raw_str")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user_id")

  @Volatile
  private var constructorRef: Constructor<ChatRequestParameter>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ChatRequestBody.ChatRequestParameter").append(')') }

  override fun fromJson(reader: JsonReader): ChatRequestParameter {
    var user_id: String? = null
    var device_type: String? = null
    var lang: String? = null
    var raw_str: String? = null
    // Bits 1, 2 and 3 are cleared for device_type, lang and raw_str; bit 0 stays set because
    // user_id has no default to select.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null user_id fails here, and an absent one fails after the object ends, in either
            // constructor path.
            user_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
                "user_id", reader)
        }
        1 -> {
            device_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_type",
                "device_type", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
            lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang",
                reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            raw_str = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raw_str",
                "raw_str", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with 2+4+8 = 0xe cleared, meaning all three defaulted keys appeared, so the
    // !! assertions hold.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ChatRequestParameter(
          user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
          device_type = device_type!!,
          lang = lang!!,
          raw_str = raw_str!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType") // Imprecise types of the cached constructors
      val localConstructor: Constructor<ChatRequestParameter> =
          this.constructorRef ?:
          ChatRequestParameter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only user_id sent, mask0 stays -1, so the constructor replaces the nulls with
      // device_type chosen by isEmu and the declared lang and raw_str defaults.
      val _result = localConstructor.newInstance(
          user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
          device_type,
          lang,
          raw_str,
          mask0,
          null
      )
      return _result
    }
  }

  /**
   * Always emits all four keys, so a payload read with defaults is written back with those
   * defaults spelled out.
   */
  override fun toJson(writer: JsonWriter, value_: ChatRequestParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.user_id)
    writer.name("device_type")
    stringAdapter.toJson(writer, value_.device_type)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("raw_str")
    stringAdapter.toJson(writer, value_.raw_str)
    writer.endObject()
  }
}
