/*
 * Holds one FAQ record with Ko, En, Ch and Jp variants of both inStr and reqText, plus an image
 * list, pageId and code.
 */
package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field except id is nullable and defaults to null.
 */
@Entity(tableName = "faq")
data class FaqEntity(
    @PrimaryKey val id: Int = 0,

    val group: String? = null,

    val inStrKo: String? = null,

    val inStrEn: String? = null,

    val inStrCh: String? = null,

    val inStrJp: String? = null,

    val reqTextKo: String? = null,

    val reqTextEn: String? = null,

    val reqTextCh: String? = null,

    val reqTextJp: String? = null,

    val imageList: List<String>? = null,

    val pageId: String? = null,

    val code: String? = null
)
