/*
 * Room type converters that store structured column values as JSON text via Gson and date-times as
 * pattern-formatted text. Each to-text method pairs with a from-text method of the mirrored type,
 * and Room selects a converter by matching parameter and return types. Every call builds a fresh
 * Gson and the class holds no state besides the shared formatter, so converters can be called in
 * any order.
 */
package com.example.core_db.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class Converters {

    /*
        TTS INfO
     */
    @TypeConverter
    fun listToJson(value: List<TtsInfoItem>): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String): List<TtsInfoItem> {
        // The anonymous TypeToken subclass keeps the TtsInfoItem element type that erasure would
        // drop, so Gson builds TtsInfoItem objects rather than generic maps.
        val type = object : TypeToken<List<TtsInfoItem>>() {}.type
        return Gson().fromJson(value, type)
    }

    /*
        FIX PROMOTE
     */
    @TypeConverter
    fun fixedPromoteItemToJson(value: FixedPromoteModeItem): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToFixedPromoteItem(value: String): FixedPromoteModeItem {
        // For a non-generic type, the TypeToken resolves to the same Type as the class itself.
        val type = object : TypeToken<FixedPromoteModeItem>() {}.type
        return Gson().fromJson(value, type)
    }

    /*
        FORCE CHARGINIG
     */
    @TypeConverter
    fun forceChargingItemToJson(value: ForceChargingModeItem): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToForceChargingItem(value: String): ForceChargingModeItem {
        val type = object : TypeToken<ForceChargingModeItem>() {}.type
        return Gson().fromJson(value, type)
    }

    /*
        SCHEDULE
     */
    @TypeConverter
    fun scheduleModeItemToJson(value: ScheduleModeItem): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToScheduleModeItem(value: String): ScheduleModeItem {
        val type = object : TypeToken<ScheduleModeItem>() {}.type
        return Gson().fromJson(value, type)
    }

    /*
       RESERVED
    */
    @TypeConverter
    fun reservedTerminateItemToJson(value: ReservedTerminateModeItem): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToReservedTerminateItem(value: String): ReservedTerminateModeItem {
        val type = object : TypeToken<ReservedTerminateModeItem>() {}.type
        return Gson().fromJson(value, type)
    }

    /******************** AR PIN ********************/

    @TypeConverter
    fun pinLocToJson(value: ArPinPos): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToPinLoc(value: String): ArPinPos {
        // An ArPinPos of 1.0, 2.0 and 0.0 is stored as {"x":1.0,"y":2.0,"z":0.0}; keys absent from
        // the JSON keep their 0.0 defaults because every constructor parameter has a default.
        val type = object : TypeToken<ArPinPos>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun pinRecSpaceToJson(value: ArRectanglePinSpace): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToRecPinSpace(value: String): ArRectanglePinSpace {
        val type = object : TypeToken<ArRectanglePinSpace>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun pinCircleSpaceToJson(value: ArCirclePinSpace): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToCirclePinSpace(value: String): ArCirclePinSpace {
        val type = object : TypeToken<ArCirclePinSpace>() {}.type
        return Gson().fromJson(value, type)
    }

    /**
     * An empty list is stored as "[]" and reads back as an empty list; a null list (the content
     * tables' image lists) is stored as "null" and reads back as null.
     */
    @TypeConverter
    fun listStringToJson(value: List<String>?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToListString(value: String): List<String>? {
        // The List<String> token lets Gson read the array's elements as Strings.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }

    /**
     * Fixed width, so the page_log datetime comparisons order rows as the times do.
     */
    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime): String = value.format(DATE_TIME_FORMAT)

    /**
     * Text not matching DATE_TIME_FORMAT exactly, such as a value with fewer than nine fraction
     * digits, makes parse throw DateTimeParseException.
     */
    @TypeConverter
    fun stringToLocalDateTime(value: String): LocalDateTime = LocalDateTime.parse(value, DATE_TIME_FORMAT)

    companion object {
        // Nine fraction digits keep the full nanosecond value, so a round trip returns an equal
        // LocalDateTime; 5000 nanoseconds are written as 000005000.
        private val DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS")
    }
}
