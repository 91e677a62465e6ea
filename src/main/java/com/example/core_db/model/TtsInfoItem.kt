/*
 * Unlike the other models here, every field is required, so there are no default values.
 */
package com.example.core_db.model

data class TtsInfoItem(
    val item:Int,
    val seq:Int,
    val tts_id:String,
    val type:Int,
    val emotion:String,
    val led:String,
)
