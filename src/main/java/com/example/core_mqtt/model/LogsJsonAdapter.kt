/*
 * Converts Logs to and from JSON and applies the constructor defaults for source and target when
 * those keys are absent. fromJson records in mask0 which defaulted parameters were read. When both
 * were read it calls the constructor directly; otherwise it calls a defaults-aware constructor
 * through reflection, which it caches in constructorRef. toJson always writes all six keys.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Logs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "category",
      "level", "timestamp", "content", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  @Volatile
  private var constructorRef: Constructor<Logs>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Logs").append(')') }

  override fun fromJson(reader: JsonReader): Logs {
    var source: String? = null
    var category: String? = null
    var level: String? = null
    var timestamp: String? = null
    var content: String? = null
    var target: String? = null
    // Every bit starts set, and a set bit means the parameter takes its default. Bit 0 is source
    // and bit 5 is target, matching their positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        5 -> {
          // Unlike the other keys, an explicit null is accepted here and still clears bit 5, so
          // null is passed instead of the default.
          target = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffde is every bit except 0 and 5, so this matches only when both source and target
    // were read. In that case source!! cannot fail, because bit 0 is cleared only after source is
    // assigned. Example: input with no target leaves mask0 at 0xffffffdf, and the reflective path
    // runs.
    if (mask0 == 0xffffffde.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Logs(
          source = source!!,
          category = category ?: throw Util.missingProperty("category", "category", reader),
          level = level ?: throw Util.missingProperty("level", "level", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          target = target
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Logs> = this.constructorRef ?:
        Logs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup normally happens once per adapter. Concurrent first calls may each look the
        // constructor up and store an equivalent result.
        this.constructorRef = it }
    // The arguments are the six fields, then mask0 so that set bits select defaults, then null for
    // the marker parameter. A missing source passes null, which becomes "robotAgent".
    return localConstructor.newInstance(
        source,
        category ?: throw Util.missingProperty("category", "category", reader),
        level ?: throw Util.missingProperty("level", "level", reader),
        timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        content ?: throw Util.missingProperty("content", "content", reader),
        target,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Logs?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("level")
    stringAdapter.toJson(writer, value.level)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("target")
    // A null target is written as an explicit JSON null rather than omitted.
    nullableStringAdapter.toJson(writer, value.target)
    writer.endObject()
  }
}
