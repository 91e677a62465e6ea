/*
 * Gives subclasses toJson(), which serializes their own fields with a Gson instance.
 */
package com.lge.thirdpartylib.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

open class JsonData(@Transient private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()) {
    fun toJson(): String {
        return gson.toJson(this)
    }
}
