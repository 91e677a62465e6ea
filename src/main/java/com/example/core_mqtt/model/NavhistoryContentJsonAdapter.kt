/*
 * Converts NavhistoryContent to and from a JSON object with eight keys. fromJson walks the object
 * once and matches each key against options by position. It sends each value to the shared String
 * or Int adapter, then builds the object only once every key has been seen. toJson writes all
 * eight keys in a fixed order. Both directions reject null values, and fromJson also rejects
 * absent keys.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavhistoryContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavhistoryContent>() {
    /**
     * Key order sets the indices that selectName returns, so 0 is agentId and 7 is
     * retryCurrentCount. Reordering these keys means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agentId", "mac",
        "locationId", "goalId", "goalName", "goalType", "currentMoveStatus", "retryCurrentCount")

    /**
     * One String adapter serves all seven text fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "agentId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "retryCurrentCount")

    public override fun fromJson(reader: JsonReader): NavhistoryContent {
        // Each local stays null until its key is read, which is how absent keys are detected after
        // the loop. A repeated key simply overwrites the earlier value.
        var agentId: String? = null
        var mac: String? = null
        var locationId: String? = null
        var goalId: String? = null
        var goalName: String? = null
        var goalType: String? = null
        var currentMoveStatus: String? = null
        var retryCurrentCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key fails at once here; for example "mac": null throws
                // before any later key is read.
                0 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
                        "agentId", reader)

                1 -> mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
                        reader)

                2 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
                        "locationId", reader)

                3 -> goalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId",
                        "goalId", reader)

                4 -> goalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalName",
                        "goalName", reader)

                5 -> goalType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalType",
                        "goalType", reader)

                6 -> currentMoveStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentMoveStatus", "currentMoveStatus",
                        reader)

                7 -> retryCurrentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "retryCurrentCount", "retryCurrentCount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key such as "extra": 1 is skipped together with its value, so
                    // the reader stays positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object has been consumed. An object
        // lacking retryCurrentCount fails with that name even when every other key parsed.
        return NavhistoryContent(
            agentId = agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
            mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId",
                    reader),
            goalId = goalId ?: throw Util.missingProperty("goalId", "goalId", reader),
            goalName = goalName ?: throw Util.missingProperty("goalName", "goalName", reader),
            goalType = goalType ?: throw Util.missingProperty("goalType", "goalType", reader),
            currentMoveStatus = currentMoveStatus ?: throw Util.missingProperty("currentMoveStatus",
                    "currentMoveStatus", reader),
            retryCurrentCount = retryCurrentCount ?: throw Util.missingProperty("retryCurrentCount",
                    "retryCurrentCount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NavhistoryContent?) {
        // Writing a null NavhistoryContent is refused; callers must wrap the adapter with
        // nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, from "agentId" through
        // "retryCurrentCount".
        writer.beginObject()
        writer.name("agentId")
        stringAdapter.toJson(writer, value_.agentId)
        writer.name("mac")
        stringAdapter.toJson(writer, value_.mac)
        writer.name("locationId")
        stringAdapter.toJson(writer, value_.locationId)
        writer.name("goalId")
        stringAdapter.toJson(writer, value_.goalId)
        writer.name("goalName")
        stringAdapter.toJson(writer, value_.goalName)
        writer.name("goalType")
        stringAdapter.toJson(writer, value_.goalType)
        writer.name("currentMoveStatus")
        stringAdapter.toJson(writer, value_.currentMoveStatus)
        writer.name("retryCurrentCount")
        intAdapter.toJson(writer, value_.retryCurrentCount)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the result exactly: 21 characters for GeneratedJsonAdapter(, 17 for
     * NavhistoryContent and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NavhistoryContent")
        append(')')
    }
}
