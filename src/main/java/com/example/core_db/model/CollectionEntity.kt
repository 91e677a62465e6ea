/*
 * Room entity for the collection table. It holds localized names and details in ko, en, ch and jp
 * variants, plus media and other attributes.
 */
package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "collection")
data class CollectionEntity(
    @PrimaryKey val id: Int = 0,
    val visible: String? = null,
    val group: String? = null,
    val nameKo: String? = null,
    val nameEn: String? = null,
    val nameCh: String? = null,
    val nameJp: String? = null,
    val detailsKo: String? = null,
    val detailsEn: String? = null,
    val detailsCh: String? = null,
    val detailsJp: String? = null,
    val imageList: List<String>? = null,
    val threeD: String? = null,
    val ar: String? = null,
    val audio: String? = null,
    val docentEnd: String? = null,
    val poi: String? = null,
    val code: String? = null,
    val displayName: String? = null,
    val displayNameKor: String? = null,
    val subName: String? = null,
    val subNameKor: String? = null,
    val reviconName: String? = null,
    val reviconNameKor: String? = null,
    val infoSet: String? = null,
    val infoSetKor: String? = null,
    val taskSet: String? = null,
    val lines: List<String>? = null,
    val playText: String? = null,
    val playTextKor: String? = null,
    val url: String? = null,
    val video: String? = null,
    val qSet: String? = null,
    val aSet: String? = null,
)
