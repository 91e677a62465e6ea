/*
 * Turns a chatbot ResponseData into one mutable page model for the screen. The secondary
 * constructor copies the scalar fields, joins the speech fragments and picks a page key.
 * parseMessages then appends every message's sub-lists into the matching arrays. After that, the
 * first relic, an event and the suggestions each adjust the result. The order matters: the later
 * steps overwrite the description that processDescription set.
 */
package com.lge.support.fifth.application.domain.model

import androidx.core.text.HtmlCompat
import com.example.core_chatbot.model.ResponseData
import com.example.core_chatbot.model.dto.Button
import com.example.core_chatbot.model.dto.Custom
import com.example.core_chatbot.model.dto.CustomCode
import com.example.core_chatbot.model.dto.CustomExhibit
import com.example.core_chatbot.model.dto.CustomExhibitDetail
import com.example.core_chatbot.model.dto.CustomMobile
import com.example.core_chatbot.model.dto.CustomRelic
import com.example.core_chatbot.model.dto.CustomTour
import com.example.core_chatbot.model.dto.DescriptionDto
import com.example.core_chatbot.model.dto.Image
import com.example.core_chatbot.model.dto.ImageButton
import com.example.core_chatbot.model.dto.Jeju_CustomExhibit
import com.lge.support.fifth.application.util.Utils
import timber.log.Timber

/**
 * 각 page 별 Data 를 담고 있는 Class
 */
data class ResponseResult(
    var page: String = "", var inStr: String = "", var inType: String = "", var speechStr: String = "",
    var description: String = "", var timeStamp: String = "",
    var customCode: CustomCode = CustomCode("", "", "", "", "", "", "", "", "", "", ""),
    var images: ArrayList<Image> = ArrayList(), val imgBtnArr: ArrayList<ImageButton> = ArrayList(),
    val btnArray: ArrayList<Button> = ArrayList(), val customArray: ArrayList<Custom> = ArrayList(),
    val customExhibit: ArrayList<CustomExhibit> = ArrayList(),
    val customExhibitDetail: ArrayList<CustomExhibitDetail> = ArrayList(),
    val customMobile: ArrayList<CustomMobile> = ArrayList(),
    val jeju_customExhibit: ArrayList<Jeju_CustomExhibit> = ArrayList(),
    val customTour: ArrayList<CustomTour> = ArrayList(),
    var customRelic: ArrayList<CustomRelic> = ArrayList(),
    var event: String = "", var templateId: String = ""
) {
    /**
     * Delegating to this() first gives every list a fresh empty ArrayList and every string an
     * empty default before the response values are copied in.
     */
    constructor(req: ResponseData) : this() {
        // 응답 데이터(ResponseData)의 값을 각 필드에 지정한다.
        inStr = req.in_str
        inType = req.in_type
        customCode = req.customCode
        timeStamp = req.timestamp
        event = req.event
        templateId = req.template_id
        if (!Utils.isEmpty(req.speech)) {
            // Fragments are joined with no separator, so ["Hi", "<br>there"] becomes
            // "Hi<br>there". That string holds "<br>", so it is decoded to plain text.
            for (i in 0 until req.speech.size) {
                speechStr += req.speech[i]
            }
            if (isHtmlTagExist(speechStr)) {
                speechStr = HtmlCompat.fromHtml(speechStr, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
        }
        when {
            // The page key falls back in order: customCode.page_id, then template_id, then
            // "answer_1".
            !req.customCode.page_id.isNullOrEmpty() -> {
                page = req.customCode.page_id!!
            }
            req.template_id.isNotEmpty() -> {
                page = req.template_id
            }
            else -> {
                page = "answer_1"
            }
        }

        btnArray.clear()
        customExhibitDetail.clear()
        customExhibit.clear()
        customArray.clear()
        images.clear()
        imgBtnArr.clear()
        customMobile.clear()
        jeju_customExhibit.clear()
        customTour.clear()
        parseMessages(req, this)

        // 첫 번째 Relic 의 이미지와 소개를 결과에 반영하고, 위치값은 customCode 의 position_id 를 사용한다.
        customRelic.let { relics ->
            if (relics.firstOrNull() != null) {
                images.add(
                    Image(
                        relics.first().title,
                        relics.first().imageUrl
                    )
                )
                description = relics.first().relicIntro
                // This writes positionNo onto the relic object held in customRelic, using an empty
                // string when position_id is null.
                relics.first().positionNo = customCode.position_id ?: ""
            }
        }

        // For an event, the whole speech becomes the description and speechStr is emptied. This
        // overrides both the relic and the message descriptions.
        if (event.isNotBlank()) {
            description = speechStr
            speechStr = ""
        }

        // Each suggestion becomes a "query" button whose label and payload are the same text.
        // These buttons are appended after the message buttons.
        req.suggest.forEach { value ->
            Timber.d("suggest exist: $value")
            btnArray.add(Button(value, "query", value))
        }
    }

    /**
     * Messages are processed in order and only append, so lists from several messages are
     * concatenated. A message's customExhibit entries are routed into jeju_customExhibit.
     */
    private fun parseMessages(original: ResponseData, result: ResponseResult) {
        original.messages.forEach {
            processSubList(it.button, result.btnArray)
            processSubList(it.imageButton, result.imgBtnArr)
            processDescription(it.description, result)
            processSubList(it.customExhibit, result.jeju_customExhibit)
            processSubList(it.customExhibitDetail, result.customExhibitDetail)
            processSubList(it.custom, result.customArray)
            processSubList(it.image, result.images)
            processSubList(it.customMobile, result.customMobile)
            processSubList(it.customTour, result.customTour)
            processSubList(it.customRelic, result.customRelic)
        }
    }

    /**
     * Items are appended in order, and duplicates are kept. Input that Utils.isEmpty reports as
     * empty leaves result unchanged.
     */
    private fun <T> processSubList(input: List<T>?, result: MutableList<T>) {
        if (!Utils.isEmpty(input)) {
            input!!.forEach {
                result.add(it)
            }
        }
    }

    /**
     * Only the first description of a message is used. Because this runs once per message, the
     * last message that has a description wins.
     */
    private fun processDescription(input: List<DescriptionDto>?, result: ResponseResult) {
        if (!Utils.isEmpty(input)) {
            val it = input!![0]
            result.description = if (isHtmlTagExist(it.text)) {
                HtmlCompat.fromHtml(it.text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            } else {
                it.text
            }
        }
    }

    /**
     * Only these markers trigger HTML decoding, so text with other tags such as "<b>" alone stays
     * raw. Entities are matched without their semicolon, so "&amp;" also counts.
     */
    private fun isHtmlTagExist(text: String): Boolean {
        return text.contains("<br>") || text.contains("&nbsp") || text.contains("&amp") ||
            text.contains("&lt") || text.contains("&gt") || text.contains("&quot")
    }
}
