/*
 * Reads and writes ChatRequestBody JSON with Moshi. fromJson walks the object's keys and matches
 * each one by its position in options. It hands each value to the string, int or parameter adapter
 * and records in a bit mask which defaulted fields appeared. When all of them appeared it calls
 * the constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection and caches that constructor in constructorRef. toJson writes all seven fields in a
 * fixed order.
 */
package com.example.core_chatbot.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChatRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRequestBody>() {
  /**
   * selectName returns a position in this list (0 for domain_id through 6 for parameters) or -1
   * for any other key, so reordering it requires renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("domain_id", "in_str", "in_type",
      "channel_id", "session_id", "log_level", "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "channel_id")

  private val chatRequestParameterAdapter: JsonAdapter<ChatRequestBody.ChatRequestParameter> =
      moshi.adapter(ChatRequestBody.ChatRequestParameter::class.java, emptySet(), "parameters")

  @Volatile
  private var constructorRef: Constructor<ChatRequestBody>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): ChatRequestBody {
    var domain_id: String? = null
    var in_str: String? = null
    var in_type: String? = null
    // Starts at 0 rather than null, so channel_id!! in the direct path cannot fail; if the key is
    // absent its bit stays set and the constructor default wins.
    var channel_id: Int? = 0
    var session_id: String? = null
    var log_level: String? = null
    var parameters: ChatRequestBody.ChatRequestParameter? = null
    // Bit i set means constructor parameter i takes its default; only bits 2 (in_type), 3
    // (channel_id) and 5 (log_level) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here with unexpectedNull, while an absent required key
            // fails after endObject with missingProperty.
            domain_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain_id",
                "domain_id", reader)
        }
        1 -> {
            in_str = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("in_str",
                "in_str", reader)
        }
        2 -> {
            in_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("in_type",
                "in_type", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
            channel_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_id",
                "channel_id", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
            session_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session_id",
                "session_id", reader)
        }

        5 -> {
            log_level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("log_level",
                "log_level", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
            parameters = chatRequestParameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd3 is -1 with 4+8+32 = 0x2c cleared, meaning in_type, channel_id and log_level were
    // all present, so the casts below see non-null values.
    if (mask0 == 0xffffffd3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ChatRequestBody(
          domain_id = domain_id ?: throw Util.missingProperty("domain_id", "domain_id",
              reader),
          in_str = in_str ?: throw Util.missingProperty("in_str", "in_str", reader),
          in_type = in_type as String,
          channel_id = channel_id!!,
          session_id = session_id ?: throw Util.missingProperty("session_id", "session_id",
              reader),
          log_level = log_level as String,
          parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType") // Imprecise types of the cached constructors
      val localConstructor: Constructor<ChatRequestBody> = this.constructorRef ?:
          ChatRequestBody::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.java,
          String::class.java, String::class.java,
          ChatRequestBody.ChatRequestParameter::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the declared constructor: seven fields, then mask0, then null for the
      // marker. For example, with only log_level absent mask0 is 0xfffffff3; bit 5 is set, so
      // log_level becomes info and the null passed for it is ignored.
      val _result = localConstructor.newInstance(
          domain_id ?: throw Util.missingProperty("domain_id", "domain_id", reader),
          in_str ?: throw Util.missingProperty("in_str", "in_str", reader),
          in_type,
          channel_id,
          session_id ?: throw Util.missingProperty("session_id", "session_id", reader),
          log_level,
          parameters ?: throw Util.missingProperty("parameters", "parameters", reader),
          mask0,
          null
      )
      return _result
    }
  }

  /**
   * Writes every field, defaults included, in the order of options; a null body throws, so
   * nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ChatRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain_id")
    stringAdapter.toJson(writer, value_.domain_id)
    writer.name("in_str")
    stringAdapter.toJson(writer, value_.in_str)
    writer.name("in_type")
    stringAdapter.toJson(writer, value_.in_type)
    writer.name("channel_id")
    intAdapter.toJson(writer, value_.channel_id)
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.session_id)
    writer.name("log_level")
    stringAdapter.toJson(writer, value_.log_level)
    writer.name("parameters")
    chatRequestParameterAdapter.toJson(writer, value_.parameters)
    writer.endObject()
  }
}
