/*
 * Encodes a string as a JSON string literal through Moshi, adding quotes and escapes: abc becomes
 * "abc", and a"b becomes "a\"b". A new Moshi instance is built on every call.
 */
package com.example.core_mqtt.common

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
fun String.toJsonString(): String {
    val moshi = Moshi.Builder()
        .build()
    val json = moshi.adapter<String>().toJson(this@toJsonString)
    return json
}
