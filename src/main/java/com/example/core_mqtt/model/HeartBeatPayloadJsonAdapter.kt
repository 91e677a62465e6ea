/*
 * Converts HeartBeatPayload to and from JSON and keeps the Kotlin default for timestamp when that
 * key is absent. fromJson records in a bit mask which defaulted parameters were read. If timestamp
 * was present, it calls the primary constructor directly; otherwise it calls Kotlin's
 * default-argument constructor through reflection, so the declared default applies. That
 * reflective constructor is looked up once and cached.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeartBeatPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeartBeatPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agentId", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "agentId")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HeartBeatPayload>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HeartBeatPayload").append(')') }

    override fun fromJson(reader: JsonReader): HeartBeatPayload {
        var agentId: String? = null
        var timestamp: String? = null
        // All bits set means no defaulted parameter was read; bit 1 stands for timestamp, the
        // second constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId", "agentId", reader)
                1 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 1, so -1 becomes 0xfffffffd (-3), marking timestamp as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when timestamp was read, so no default is needed and the !! below
        // cannot fail.
        return if (mask0 == 0xfffffffd.toInt()) {
            HeartBeatPayload(
                agentId = agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
                timestamp = timestamp!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    HeartBeatPayload::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With {"agentId":"a1"}, the mask stays -1 and timestamp stays null, so the
            // constructor substitutes the empty-string default; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
                timestamp,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeartBeatPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agentId")
        stringAdapter.toJson(writer, value_.agentId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
