/*
 * Converts a monitoring payload between JSON objects and MonitoringDataPayload instances through
 * Moshi, using one child adapter per value type. fromJson walks the object's keys and stores each
 * value in a local variable. It records in a bitmask which of the four defaultable fields (mac,
 * floorId, speed, pressure) appeared. It then either calls the primary constructor directly or,
 * when any of those four is missing, calls Kotlin's default-argument constructor through
 * reflection, cached in constructorRef0. toJson writes all eleven fields back in a fixed order.
 */
package com.example.core_mqtt.model

import com.example.core_mqtt.data.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// JSON 직렬화/역직렬화를 위한 컴포넌트입니다.
class MonitoringDataPayloadJsonAdapter : JsonAdapter<MonitoringDataPayload> {
    /**
     * Key table for selectName; a key's position in this table is the number the when cases in
     * fromJson switch on.
     */
    private val options: JsonReader.Options
    // String 값을 JSON에서 읽고 쓰기 위한 adapter
    private val stringAdapter: JsonAdapter<String>
    // Position 객체를 JSON으로 직렬화 하기 위한 adapter
    private val positionAdapter: JsonAdapter<Position>
    //  Float  값을 JSON으로 직렬화 하기 위한 adapter
    private val floatAdapter: JsonAdapter<Float>
    /**
     * Every adapter is resolved once in the constructor and reused for every read and write;
     * stringAdapter serves all eight String fields.
     */
    private val doubleAdapter: JsonAdapter<Double>


    constructor(moshi: Moshi){
        // The order of these names must stay in step with the when cases in fromJson and with the
        // bit positions cleared there, so inserting or reordering a name silently shifts which
        // variable receives which value.
        options = JsonReader.Options.of(
            "agentId",
            "mac",
            "floorId",
            "emergencyStatus",
            "moveStatus",
            "robotStatus",
            "batteryStatus",
            "screenshot",
            "position",
            "speed",
            "pressure"
        )
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "agentId")
        positionAdapter = moshi.adapter(Position::class.java, emptySet<Annotation>(), "position")
        // javaPrimitiveType gives the primitive float and double classes, matching the primitive
        // constructor parameter types looked up later for the reflective call.
        floatAdapter = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet<Annotation>(), "speed")
        doubleAdapter = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet<Annotation>(), "pressure")
    }

    override fun toString(): String {
        // Produces the text "GeneratedJsonAdapter(MonitoringDataPayload)".
        val sb = java.lang.StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("MonitoringDataPayload").append(')')
        return sb.toString()
    }


    // JSON 데이터를 MonitoringDataPayload 객체로 변환 ( 역직렬화)
    override fun fromJson(reader: JsonReader): MonitoringDataPayload {
        // JsonReader의 상태를 객체의 시작으로 변경 ( { })
        reader.beginObject()
        // 실수 타입에 대한 기본값 설정 (0.0f, 0.0 )
        var speed = 0.0f
        // These zeros are never handed on as real values: speed and pressure either overwrite them
        // or leave their mask bits set, in which case the constructor substitutes its own
        // defaults.
        var pressure = 0.0

        // A required key that never appears leaves its variable null, and the checks after the
        // loop turn that into a missing-property error.
        var agentId: String? = null
        var mac: String? = null
        var floorId: String? = null
        var emergencyStatus: String? = null
        var moveStatus: String? = null
        var robotStatus: String? = null
        var batteryStatus: String? = null
        var screenshot: String? = null
        var position: Position? = null
        // 기본값이 있는 필드(mac, floorId, speed, pressure)를 읽으면 해당 비트를 지우는 마스크
        var mask0 = -1
        // reader.hasNext() 다음 토큰이 존재 하는 한 계속
        // reader.selectName(options): 현재 위치한 키 값을 사전에 정의한 options 리스트에서 찾음
        // 각 case는 JSON에 포함될 수 있는 필드 ( 키 )들을 의미 ( 0 - 10 )
        // -1 키를 찾을수 없을 때
        while (reader.hasNext()) {
            // Returns the matching index into options (0 to 10), or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // 알 수 없는 이름을 JsonReader(입력된 JSON 텍스트를 하나씩 읽어내기 위한 도우미 클래스)
                    // 건너뛰고 , JSON에 새로운 필드가 추가되어도 앱이 오류 없이 실행 될수 있도록 방어하는 안전장치
                    reader.skipName()
                    // skipValue discards the whole value of the unknown key, including any nested
                    // object or array, so the reader lands on the next key.
                    reader.skipValue()
                }
                //“agentId”
                0 -> {
                    // An explicit JSON null for a key throws at once here. This is unlike an
                    // absent key, which is only reported after the loop.
                    agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agentId",
                        "agentId", reader
                    )
                }

                1 -> {
                    mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mac",
                        "mac", reader
                    )
                    // Each defaultable field clears the bit at its constructor parameter index:
                    // mac is parameter 1, so it clears 2 (bit 1).
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    floorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "floorId",
                        "floorId", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    emergencyStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emergencyStatus", "emergencyStatus",
                            reader
                        )
                }

                4 -> {
                    moveStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moveStatus",
                        "moveStatus", reader
                    )
                }

                5 -> {
                    robotStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "robotStatus",
                        "robotStatus", reader
                    )
                }

                6 -> {
                    batteryStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "batteryStatus",
                        "batteryStatus", reader
                    )
                }

                7 -> {
                    screenshot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "screenshot",
                        "screenshot", reader
                    )
                }

                8 -> {
                    position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position", reader
                    )
                }

                9 -> {
                    speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "speed", "speed",
                        reader
                    )
                    // speed is parameter 9, hence bit 0x200; pressure below is parameter 10, hence
                    // 0x400.
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    pressure = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pressure", "pressure",
                        reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }

                else -> {
                    // 등록되지 않은 키가 있을 시 처리 부분 ( nothing happend )
                }
            }
        }

        // If duplicate keys appear, the last value read wins, because each case simply reassigns
        // its variable.
        reader.endObject()

        // 기본값 필드가 모두 채워졌으면 생성자를 직접 호출하고, 아니면 기본값 생성자를 리플렉션으로 호출
        // 두 경우 모두 필수 값이 빠졌으면 Error 발생
        return if (mask0 == -1543) {
            // Each Elvis check either throws or smart-casts the variable to non-null for the
            // constructor call below.
            agentId ?: throw Util.missingProperty("agentId", "agentId", reader)
            emergencyStatus ?: throw Util.missingProperty("emergencyStatus", "emergencyStatus", reader)
            moveStatus ?: throw Util.missingProperty("moveStatus", "moveStatus", reader)
            robotStatus ?: throw Util.missingProperty("robotStatus", "robotStatus", reader)
            batteryStatus ?: throw Util.missingProperty("batteryStatus", "batteryStatus", reader)
            screenshot ?: throw Util.missingProperty("screenshot", "screenshot", reader)

            // When mask0 is -1543, all four defaultable keys were read. Worked out: -1 with bits
            // 0x2, 0x4, 0x200 and 0x400 cleared is -1 - 0x606 = -1543. Because mac and floorId are
            // assigned before their bits are cleared, the !! on them cannot fail here.
            position ?: throw Util.missingProperty("position", "position", reader)
            // 입력받은 데이터를 기반으로 직접 클래스를 특정하고 필드를 세팅하는 방식
            MonitoringDataPayload(
                agentId, mac!!, floorId!!, emergencyStatus, moveStatus,
                robotStatus, batteryStatus, screenshot, position, speed, pressure
            )
        } else {
            // 기본값 생성자를 캐시에서 가져오거나, 리플렉션으로 찾아 캐시에 저장
            // (11개 필드 + 비트마스크 + DefaultConstructorMarker)
            val localConstructor0: java.lang.reflect.Constructor<MonitoringDataPayload> =
                this.constructorRef0 ?:
                MonitoringDataPayload::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Position::class.java, Float::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The field is volatile, so a constructor found by one thread is seen by
                    // others; a race between threads only repeats the lookup.
                    this.constructorRef0 = it
                }
            // The required-field checks still run on this path, so a missing agentId throws before
            // the reflective call.
            agentId ?: throw Util.missingProperty("agentId", "agentId", reader)
            emergencyStatus ?: throw Util.missingProperty("emergencyStatus", "emergencyStatus",reader)
            moveStatus ?: throw Util.missingProperty("moveStatus", "moveStatus",reader  )
            robotStatus ?: throw Util.missingProperty("robotStatus", "robotStatus", reader)
            batteryStatus ?: throw Util.missingProperty("batteryStatus", "batteryStatus", reader)
            screenshot ?: throw Util.missingProperty("screenshot", "screenshot", reader)
            position ?: throw Util.missingProperty("position", "position", reader)
            // The argument order mirrors the constructor parameters, followed by the mask and a
            // null marker. Example: when only pressure is absent, mask0 is -1 - 0x206 = -519, so
            // bit 10 stays set and the constructor uses pressure's declared default instead of the
            // local 0.0.
            val objects = arrayOf<Any?>(
                agentId, mac, floorId,
                emergencyStatus, moveStatus, robotStatus, batteryStatus, screenshot,
                position, speed, pressure, mask0, null)
            // Exceptions thrown inside the constructor arrive wrapped by reflection rather than
            // directly.
            localConstructor0.newInstance(*objects)
        }
    }

    /**
     * Every field is always written, including those that have defaults, so the output carries all
     * eleven keys in options order.
     */
    override fun toJson(writer: JsonWriter, value: MonitoringDataPayload?) {
        // A null payload is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        //현재 JSON을 작성하고 있는 writer 의 현재 상태를 객체 시작 { 으로 갖고 강제 변경
        writer.beginObject()
        writer.name("agentId")
        stringAdapter.toJson(writer, value.agentId)
        writer.name("mac")
        stringAdapter.toJson(writer, value.mac)
        writer.name("floorId")
        stringAdapter.toJson(writer, value.floorId)
        writer.name("emergencyStatus")
        stringAdapter.toJson(writer, value.emergencyStatus)
        writer.name("moveStatus")
        stringAdapter.toJson(writer, value.moveStatus)
        writer.name("robotStatus")
        stringAdapter.toJson(writer, value.robotStatus)
        writer.name("batteryStatus")
        stringAdapter.toJson(writer, value.batteryStatus)
        writer.name("screenshot")
        stringAdapter.toJson(writer, value.screenshot)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("speed")
        floatAdapter.toJson(writer, value.speed)
        writer.name("pressure")
        doubleAdapter.toJson(writer, value.pressure)
        // Closes the object opened by beginObject; the begin and end calls must stay paired for
        // the writer to produce valid JSON.
        writer.endObject()
    }

    @Volatile
    private var constructorRef0: Constructor<MonitoringDataPayload>? = null

}
