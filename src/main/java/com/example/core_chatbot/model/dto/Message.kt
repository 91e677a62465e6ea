/*
 * Describes a message as a set of nullable lists, each read from the JSON key given in @Json or
 * from the property name when none is given, so any content kind may be absent and then stays
 * null. temp_directYN is the only field that holds a single nullable string instead of a list.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json val image: List<Image>?,
    @Json(name="image_button") val imageButton: List<ImageButton>?,
    @Json val description: List<DescriptionDto>?,
    @Json val button: List<Button>?,
    @Json(name="custom_img_text") val customImgText: List<CustomImgText>?,
    @Json(name="custom_exhibit") val customExhibit: List<Jeju_CustomExhibit>?,
    @Json(name="custom_exhibit_detail") val customExhibitDetail: List<CustomExhibitDetail>?,
    @Json val custom: List<Custom>?,
    @Json val temp_directYN: String?,
    @Json(name="custom_mobile") val customMobile: List<CustomMobile>?,
    @Json(name="custom_tour") val customTour: List<CustomTour>?,
    @Json(name="custom_relic") val customRelic: List<CustomRelic>?
)
