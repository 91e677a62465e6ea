/*
 * Converts between a JSON object and DataDto, mapping ten snake_case keys to its properties.
 * fromJson reads the object's keys in one pass. It matches each key to an index in a fixed option
 * list, reads the value with one of three delegate adapters, and keeps it in a local. After the
 * object closes it builds DataDto and fails on any key that never appeared. toJson writes all ten
 * keys back in one fixed order, using the same delegate adapters, which are looked up once at
 * construction.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataDto>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it. For example, "life_cycle" is index 7 and "log_level" is index 9.
     * Reordering or inserting a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "channel_id",
        "domain_id",
        "session_id",
        "dialogue_id",
        "in_str",
        "in_type",
        "timestamp",
        "life_cycle",
        "result",
        "log_level",
    )

    /**
     * One String adapter serves all eight string keys. The trailing name only labels the lookup
     * and does not decide which key it reads.
     */
    private val stringAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "channel_id",
        )

    /**
     * Used only for life_cycle, the one numeric key.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.java, emptySet(), "life_cycle")

    /**
     * Hands the nested result value to whichever adapter Moshi supplies for Result.
     */
    private val resultAdapter =
        moshi.adapter<Result>(
            Result::class.java,
            emptySet(),
            "result",
        )

    /**
     * Every local starts as null, so a null left after the loop means that key was never seen. A
     * key present with a JSON null fails at once through unexpectedNull, while an absent key fails
     * later through missingProperty. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): DataDto {
        var channelId: String? = null
        var domainId: String? = null
        var sessionId: String? = null
        var dialogueId: String? = null
        var inStr: String? = null
        var inType: String? = null
        var timestamp: String? = null
        var lifeCycle: Int? = null
        var result: Result? = null
        var logLevel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 when the name is not in options. For -1
            // it leaves the name unconsumed, which is why that branch calls skipName before
            // skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    channelId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("channel_id", "channel_id", reader)
                }

                1 -> {
                    domainId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("domain_id", "domain_id", reader)
                }

                2 -> {
                    sessionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("session_id", "session_id", reader)
                }

                3 -> {
                    dialogueId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dialogue_id", "dialogue_id", reader)
                }

                4 -> {
                    inStr =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("in_str", "in_str", reader)
                }

                5 -> {
                    inType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("in_type", "in_type", reader)
                }

                6 -> {
                    timestamp =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                7 -> {
                    lifeCycle =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("life_cycle", "life_cycle", reader)
                }

                8 -> {
                    result =
                        resultAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "result", reader)
                }

                9 -> {
                    logLevel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("log_level", "log_level", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value so the reader sits on the next name. Extra keys
                    // are therefore ignored instead of breaking the loop.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just past this object, even
        // when construction then fails.
        reader.endObject()
        // The named arguments are evaluated in the order written. If several keys are missing, the
        // exception reports channel_id first, then domain_id, and so on.
        return DataDto(
            channel_id =
                channelId ?: throw Util.missingProperty("channel_id", "channel_id", reader),
            domain_id =
                domainId ?: throw Util.missingProperty("domain_id", "domain_id", reader),
            session_id =
                sessionId ?: throw Util.missingProperty("session_id", "session_id", reader),
            dialogue_id =
                dialogueId ?: throw Util.missingProperty("dialogue_id", "dialogue_id", reader),
            in_str =
                inStr ?: throw Util.missingProperty("in_str", "in_str", reader),
            in_type =
                inType ?: throw Util.missingProperty("in_type", "in_type", reader),
            timestamp =
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            life_cycle =
                lifeCycle ?: throw Util.missingProperty("life_cycle", "life_cycle", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            log_level =
                logLevel ?: throw Util.missingProperty("log_level", "log_level", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataDto?,
    ) {
        // A null value is rejected here. Nullable writes must go through a nullSafe wrapper, which
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all ten keys, in the same order as options, whatever order they had when
        // read.
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channel_id)
        writer.name("domain_id")
        stringAdapter.toJson(writer, value_.domain_id)
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.session_id)
        writer.name("dialogue_id")
        stringAdapter.toJson(writer, value_.dialogue_id)
        writer.name("in_str")
        stringAdapter.toJson(writer, value_.in_str)
        writer.name("in_type")
        stringAdapter.toJson(writer, value_.in_type)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("life_cycle")
        intAdapter.toJson(writer, value_.life_cycle)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("log_level")
        stringAdapter.toJson(writer, value_.log_level)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "DataDto" and 1 for ")".
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("DataDto").append(')')
        }
}
