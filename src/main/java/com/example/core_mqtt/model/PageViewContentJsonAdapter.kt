/*
 * Converts PageViewContent objects to and from JSON objects with Moshi, using one adapter for
 * every String property and one for every Int property. fromJson reads keys in any order into
 * local nullable holders, matches names by index against a fixed options table, and records in a
 * bit mask which of the four defaulted properties (robotShutdownYmdhms, gender, age, maskYn) were
 * seen. When all four were seen it calls the primary constructor directly; otherwise it calls,
 * through reflection, the defaults-aware constructor that takes that mask and fills the absent
 * ones with their declared defaults. toJson writes all 22 properties in one fixed order. The only
 * mutable state is the lazily cached reflective constructor.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to look up the two delegate adapters; no per-call state is
 * kept in fields, so one adapter instance can serve many reads and writes.
 */
class PageViewContentJsonAdapter(moshi: Moshi) : JsonAdapter<PageViewContent>() {
    /**
     * Positions in this list are the indices returned by selectName and matched in the when of
     * fromJson, so adding, removing or reordering a name here requires renumbering those branches;
     * for example "pageStaySeconds" sits at index 12 and must stay paired with the Int branch 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agentId", "mac",
            "locationId", "customer", "pageId", "pageName", "pageType", "pageTypeName", "pageLang",
            "humanId", "pageEnterYmdhms", "pageLeaveYmdhms", "pageStaySeconds",
            "robotBootingYmdhms", "robotShutdownYmdhms", "robotBatteryRate",
            "robotTenMinBeforeBatteryRate", "gender", "age", "maskYn", "rankingYn",
            "disabledPersonYn")

    /**
     * One String adapter serves all 18 String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "agentId")

    /**
     * Adapter for the primitive int type, shared by the four Int properties pageStaySeconds,
     * robotBatteryRate, robotTenMinBeforeBatteryRate and age.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "pageStaySeconds")

    @Volatile
    private var constructorRef: Constructor<PageViewContent>? = null

    /**
     * The returned text only identifies the adapter in diagnostics and plays no part in reading or
     * writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PageViewContent)"

    /**
     * Reads one JSON object and returns a PageViewContent, or throws: an explicit JSON null for
     * any key fails through Util.unexpectedNull, and a missing key fails through
     * Util.missingProperty unless it is one of the four defaulted properties. If a key appears
     * twice, the later value wins, since each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): PageViewContent {
        var agentId: String? = null
        var mac: String? = null
        var locationId: String? = null
        var customer: String? = null
        var pageId: String? = null
        var pageName: String? = null
        var pageType: String? = null
        var pageTypeName: String? = null
        var pageLang: String? = null
        var humanId: String? = null
        var pageEnterYmdhms: String? = null
        var pageLeaveYmdhms: String? = null
        var pageStaySeconds: Int? = null
        var robotBootingYmdhms: String? = null
        var robotShutdownYmdhms: String? = null
        var robotBatteryRate: Int? = null
        var robotTenMinBeforeBatteryRate: Int? = null
        var gender: String? = null
        // Starts at 0 rather than null so age!! on the direct path cannot throw; when age is
        // absent this 0 is still passed on the reflective path, but the set mask bit makes the
        // constructor use the declared default instead.
        var age: Int? = 0
        var maskYn: String? = null
        var rankingYn: String? = null
        var disabledPersonYn: String? = null
        // Starts with all 32 bits set; each defaulted property that is read clears the bit at its
        // own parameter position (14, 17, 18 or 19), and the bits still set after the loop tell
        // the defaults-aware constructor which parameters to replace. Bits belonging to required
        // properties are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches; on -1 the name is still pending,
            // which is why that branch calls skipName before skipValue, so extra keys in the
            // payload do not fail the read.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch reads the value with the matching delegate adapter; a JSON null
                    // is rejected here at once, separately from the absent-key check made after
                    // the loop.
                    agentId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("agentId", "agentId", reader)
                }
                1 -> mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac", reader)
                2 -> locationId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("locationId", "locationId", reader)
                3 -> customer = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("customer", "customer", reader)
                4 -> pageId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageId", "pageId", reader)
                5 -> pageName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageName", "pageName", reader)
                6 -> pageType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageType", "pageType", reader)
                7 -> pageTypeName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageTypeName", "pageTypeName", reader)
                8 -> pageLang = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageLang", "pageLang", reader)
                9 -> humanId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("humanId", "humanId", reader)
                10 -> pageEnterYmdhms = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageEnterYmdhms", "pageEnterYmdhms", reader)
                11 -> pageLeaveYmdhms = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageLeaveYmdhms", "pageLeaveYmdhms", reader)
                12 -> pageStaySeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageStaySeconds", "pageStaySeconds", reader)
                13 -> robotBootingYmdhms = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("robotBootingYmdhms", "robotBootingYmdhms", reader)
                // Only the four defaulted properties, this one and those at indices 17, 18 and 19,
                // update mask0; for each, the bit position equals its index in options and its
                // parameter position in the constructor.
                14 -> {
                    robotShutdownYmdhms = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("robotShutdownYmdhms", "robotShutdownYmdhms", reader)
                    // Clear bit 14: robotShutdownYmdhms was present
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> robotBatteryRate = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("robotBatteryRate", "robotBatteryRate", reader)
                16 -> robotTenMinBeforeBatteryRate = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("robotTenMinBeforeBatteryRate", "robotTenMinBeforeBatteryRate",
                                reader)
                17 -> {
                    gender = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("gender", "gender", reader)
                    // Clear bit 17: gender was present
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    age = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("age", "age", reader)
                    // Clear bit 18: age was present
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    maskYn = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maskYn", "maskYn", reader)
                    // Clear bit 19: maskYn was present
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> rankingYn = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rankingYn", "rankingYn", reader)
                21 -> disabledPersonYn = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("disabledPersonYn", "disabledPersonYn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == 0xfff1bfff.toInt()) {
            // On this branch the casts and age!! cannot fail, because each of those four locals
            // received a non-null value when its bit was cleared; every other property is checked
            // in parameter order, so the first absent one in that order is the one reported.
            @Suppress("UNCHECKED_CAST")
            return PageViewContent(
                    agentId = agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
                    mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
                    locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                    customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
                    pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
                    pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
                    pageType = pageType ?: throw Util.missingProperty("pageType", "pageType", reader),
                    pageTypeName = pageTypeName ?: throw Util.missingProperty("pageTypeName", "pageTypeName",
                            reader),
                    pageLang = pageLang ?: throw Util.missingProperty("pageLang", "pageLang", reader),
                    humanId = humanId ?: throw Util.missingProperty("humanId", "humanId", reader),
                    pageEnterYmdhms = pageEnterYmdhms ?: throw Util.missingProperty("pageEnterYmdhms",
                            "pageEnterYmdhms", reader),
                    pageLeaveYmdhms = pageLeaveYmdhms ?: throw Util.missingProperty("pageLeaveYmdhms",
                            "pageLeaveYmdhms", reader),
                    pageStaySeconds = pageStaySeconds?: throw Util.missingProperty("pageStaySeconds", "pageStaySeconds", reader),
                    robotBootingYmdhms = robotBootingYmdhms ?: throw Util.missingProperty("robotBootingYmdhms",
                            "robotBootingYmdhms", reader),
                    robotShutdownYmdhms = robotShutdownYmdhms as String,
                    robotBatteryRate = robotBatteryRate ?: throw Util.missingProperty("robotBatteryRate",
                            "robotBatteryRate", reader),
                    robotTenMinBeforeBatteryRate = robotTenMinBeforeBatteryRate ?:
                    throw Util.missingProperty("robotTenMinBeforeBatteryRate", "robotTenMinBeforeBatteryRate", reader),
                    gender = gender as String,
                    age = age!!,
                    maskYn = maskYn as String,
                    rankingYn = rankingYn ?: throw Util.missingProperty("rankingYn", "rankingYn", reader),
                    disabledPersonYn = disabledPersonYn ?: throw Util.missingProperty("disabledPersonYn",
                            "disabledPersonYn", reader)
            )
        } else {
            // Looks up the synthetic defaults-aware constructor: the 22 property types in
            // declaration order, then an int mask and Util.DEFAULT_CONSTRUCTOR_MARKER; the type
            // list must match the class exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            PageViewContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Integer.TYPE, String::class.java,
                    String::class.java, Integer.TYPE, Integer.TYPE, String::class.java,
                    Integer.TYPE, String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes null for each absent defaulted String and 0 for an absent age; the set bits
            // in mask0 make the constructor ignore those values and apply the defaults, and the
            // trailing null fills the marker parameter. Required properties are checked exactly as
            // on the direct path, and any exception thrown by the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                    agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
                    mac ?: throw Util.missingProperty("mac", "mac", reader),
                    locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                    customer ?: throw Util.missingProperty("customer", "customer", reader),
                    pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
                    pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
                    pageType ?: throw Util.missingProperty("pageType", "pageType", reader),
                    pageTypeName ?: throw Util.missingProperty("pageTypeName", "pageTypeName", reader),
                    pageLang ?: throw Util.missingProperty("pageLang", "pageLang", reader),
                    humanId ?: throw Util.missingProperty("humanId", "humanId", reader),
                    pageEnterYmdhms ?: throw Util.missingProperty("pageEnterYmdhms", "pageEnterYmdhms", reader),
                    pageLeaveYmdhms ?: throw Util.missingProperty("pageLeaveYmdhms", "pageLeaveYmdhms", reader),
                    pageStaySeconds ?: throw Util.missingProperty("pageStaySeconds", "pageStaySeconds", reader),
                    robotBootingYmdhms ?: throw Util.missingProperty("robotBootingYmdhms", "robotBootingYmdhms", reader),
                    robotShutdownYmdhms,
                    robotBatteryRate ?: throw Util.missingProperty("robotBatteryRate", "robotBatteryRate", reader),
                    robotTenMinBeforeBatteryRate ?: throw Util.missingProperty("robotTenMinBeforeBatteryRate", "robotTenMinBeforeBatteryRate", reader),
                    gender,
                    age,
                    maskYn,
                    rankingYn ?: throw Util.missingProperty("rankingYn", "rankingYn", reader),
                    disabledPersonYn ?: throw Util.missingProperty("disabledPersonYn", "disabledPersonYn", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, including the four defaulted ones, so output through this adapter
     * always carries explicit values for them rather than omitting them; keys come out in the same
     * order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: PageViewContent?) {
        // A null top-level value is refused instead of being written as JSON null, so callers that
        // must write nulls need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call is followed by exactly one value write, which keeps the writer's
        // name/value pairing valid until endObject.
        writer.beginObject()
        writer.name("agentId")
        stringAdapter.toJson(writer, value_.agentId)
        writer.name("mac")
        stringAdapter.toJson(writer, value_.mac)
        writer.name("locationId")
        stringAdapter.toJson(writer, value_.locationId)
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("pageId")
        stringAdapter.toJson(writer, value_.pageId)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("pageType")
        stringAdapter.toJson(writer, value_.pageType)
        writer.name("pageTypeName")
        stringAdapter.toJson(writer, value_.pageTypeName)
        writer.name("pageLang")
        stringAdapter.toJson(writer, value_.pageLang)
        writer.name("humanId")
        stringAdapter.toJson(writer, value_.humanId)
        writer.name("pageEnterYmdhms")
        stringAdapter.toJson(writer, value_.pageEnterYmdhms)
        writer.name("pageLeaveYmdhms")
        stringAdapter.toJson(writer, value_.pageLeaveYmdhms)
        writer.name("pageStaySeconds")
        intAdapter.toJson(writer, value_.pageStaySeconds)
        writer.name("robotBootingYmdhms")
        stringAdapter.toJson(writer, value_.robotBootingYmdhms)
        writer.name("robotShutdownYmdhms")
        stringAdapter.toJson(writer, value_.robotShutdownYmdhms)
        writer.name("robotBatteryRate")
        intAdapter.toJson(writer, value_.robotBatteryRate)
        writer.name("robotTenMinBeforeBatteryRate")
        intAdapter.toJson(writer, value_.robotTenMinBeforeBatteryRate)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("maskYn")
        stringAdapter.toJson(writer, value_.maskYn)
        writer.name("rankingYn")
        stringAdapter.toJson(writer, value_.rankingYn)
        writer.name("disabledPersonYn")
        stringAdapter.toJson(writer, value_.disabledPersonYn)
        writer.endObject()
    }
}
