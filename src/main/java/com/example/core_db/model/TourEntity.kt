/*
 * Holds one tour record as an immutable value, repeating name, address and details once per
 * language suffix.
 */
package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All properties have defaults, so a no-argument instance has id 0 and nulls; coordinates are kept
 * as strings.
 */
@Entity(tableName = "tour")
data class TourEntity(
    @PrimaryKey val id: Int = 0,
    val nameKo: String? = null,
    val nameEn: String? = null,
    val nameCh: String? = null,
    val nameJp: String? = null,
    val time: Int? = null,
    val tel: String? = null,
    val addressKo: String? = null,
    val addressEn: String? = null,
    val addressCh: String? = null,
    val addressJp: String? = null,
    val detailsKo: String? = null,
    val detailsEn: String? = null,
    val detailsCh: String? = null,
    val detailsJp: String? = null,
    val imageList: List<String>? = null,
    val audio: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val type: String? = null,
    val groupId: String? = null,
    val region: String? = null,
    val displayName: String? = null,
    val subName: Int? = null,
    val displayNameKor: String? = null,
    val subNameKor: String? = null,
    val infoSet: String? = null,
    val infoSetKor: String? = null,
    val reviconName: String? = null,
    val reviconNameKor: String? = null,
    val imgName: String? = null,
    val imgUrl: String? = null,
    val img: String? = null,
    val linesKo: List<String>? = null,
    val aSet: String? = null,
    val qSet: String? = null
)
