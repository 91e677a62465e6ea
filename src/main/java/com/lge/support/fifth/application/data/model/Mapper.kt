/*
 * Converts database tour and collection entities into display data classes, picking localized text
 * by a language code and replacing each null with an empty string or empty list. Both functions
 * use the same switch: "en", "ja" and "zh" select the English, Japanese and Chinese fields, and
 * any other code, including an unknown one, falls back to Korean. A null in the chosen language
 * gives "" rather than the Korean text.
 */
package com.lge.support.fifth.application.data.model

import com.example.core_db.model.CollectionEntity
import com.example.core_db.model.TourEntity

/**
 * Builds TourData: time goes through toString, latitude becomes mapX and longitude mapY. For
 * example, language "fr" takes nameKo as the title, or "" if nameKo is null.
 */
fun TourEntity.toDomainModel(language: String = "ko"): TourData {
    return TourData(
        id = this.id,
        title = when (language) {
            "en" -> this.nameEn
            "ja" -> this.nameJp
            "zh" -> this.nameCh
            else -> this.nameKo
        } ?: "",
        images = this.imageList ?: emptyList(),
        address = when (language) {
            "en" -> this.addressEn
            "ja" -> this.addressJp
            "zh" -> this.addressCh
            else -> this.addressKo
        } ?: "",
        detail = when (language) {
            "en" -> this.detailsEn
            "ja" -> this.detailsJp
            "zh" -> this.detailsCh
            else -> this.detailsKo
        } ?: "",
        time = this.time?.toString() ?: "",
        tel = this.tel ?: "",
        mapX = this.latitude ?: "",
        mapY = this.longitude ?: "",
        audio = this.audio ?: "",
    )

}

/**
 * Builds CollectionData, turning the numeric entity id into a String; the other nullable fields
 * default to "" or an empty list.
 */
fun CollectionEntity.toDomainModel(language: String = "ko"): CollectionData {
    return CollectionData(
        id = this.id.toString(),
        title = when (language) {
            "en" -> this.nameEn
            "ja" -> this.nameJp
            "zh" -> this.nameCh
            else -> this.nameKo
        } ?: "",
        group = this.group ?: "",
        images = this.imageList ?: emptyList(),
        detail = when (language) {
            "en" -> this.detailsEn
            "ja" -> this.detailsJp
            "zh" -> this.detailsCh
            else -> this.detailsKo
        } ?: "",
        poi = this.poi ?: "",
        docentEnd = this.docentEnd ?: "",
        threeD = this.threeD ?: "",
        ar = this.ar ?: "",
        audio = this.audio ?: "",
        visible = this.visible ?: "",
    )
}
