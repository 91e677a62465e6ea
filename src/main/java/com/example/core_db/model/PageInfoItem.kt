package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One page of page_info.json; tts_info is filled from tts_info.json for pages with is_tts.
 */
@Entity(tableName = "page_info")
data class PageInfoItem(
    @PrimaryKey val id: Int = 0,
    val chat_required: Boolean = false,
    val entry_by_chat: Boolean = false,
    val is_tts: Boolean = false,
    val language: Int = 0,
    val page_id: String = "",
    val page_name: String = "",
    val page_type: String = "",
    val page_wait: Int = 0,
    val rank: Boolean = false,
    val sub_yn: Boolean = false,
    val ignore_hi: Boolean = false,
    var tts_info: List<TtsInfoItem> = emptyList()
)
