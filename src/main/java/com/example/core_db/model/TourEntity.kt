/*
 * Holds one tour record as an immutable value, repeating name, address and details once per
 * language suffix.
 */
package com.example.core_db.model

/**
 * All properties have defaults, so a no-argument instance has id 0 and nulls; coordinates are kept
 * as strings.
 */
data class TourEntity(
    val id: Int = 0,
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
    val longitude: String? = null
)
