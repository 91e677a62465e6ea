/*
 * Turns one chatbot response into a flat result for display. The secondary constructor drives the
 * work: it copies the scalar fields, joins and decodes the speech text, and picks the page. It
 * then calls parseMessages, which walks the messages and sends each sub-list to processSubList and
 * the description to processDescription. A description containing "<br>" is parsed as HTML, and
 * toAnnotatedString converts the styled Spanned into a Compose AnnotatedString for highlighted
 * display.
 */
package com.lge.support.fifth.application.domain.model

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import com.example.core_chatbot.model.ChatbotData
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

/**
 * The no-argument constructor yields an empty result whose collections the secondary constructor
 * fills by appending.
 */
data class ChatbotResult(
    var page: String = "",
    var inStr: String = "",
    var inType: String = "",
    var speechStr: String = "",
    var description: String = "",
    var annotatedDescription: AnnotatedString? = null,
    var timeStamp: String = "",
    var customCode: CustomCode = CustomCode("", "", "", "", "", "", "", "", ""),
    var images: ArrayList<Image> = ArrayList(),
    val imgBtnArr: ArrayList<ImageButton> = ArrayList(),
    val btnArray: ArrayList<Button> = ArrayList(),
    val customArray: ArrayList<Custom> = ArrayList(),
    val customExhibit: ArrayList<CustomExhibit> = ArrayList(),
    val customExhibitDetail: ArrayList<CustomExhibitDetail> = ArrayList(),
    val customMobile: ArrayList<CustomMobile> = ArrayList(),
    val jeju_customExhibit: ArrayList<Jeju_CustomExhibit> = ArrayList(),
    val customTour: ArrayList<CustomTour> = ArrayList(),
    var customRelic: ArrayList<CustomRelic> = ArrayList()
) {
    /**
     * Builds the result from a response, filling the fields that this() left at their defaults.
     */
    constructor(req: ChatbotData) : this() {
        inStr = req.in_str
        inType = req.in_type
        customCode = req.customCode
        timeStamp = req.timestamp
        req.speech.takeUnless { Utils.isEmpty(it) }?.let {
            // Fragments are joined with no separator, so ["Hello", " world"] becomes "Hello
            // world".
            for (formatSpeech in 0..<it.size) {
                speechStr += it[formatSpeech]
            }
            // Decoding runs only when one of these markers appears, so plain speech passes through
            // unchanged. The checks omit the trailing ';', so "&amp;" matches too.
            if (speechStr.contains("<br>") == true || speechStr.contains("&nbsp") == true || speechStr.contains(
                    "&amp"
                ) == true || speechStr.contains("&lt") == true || speechStr.contains("&gt") == true || speechStr.contains(
                    "&quot"
                ) == true
            ) {
                // fromHtml turns "<br>" into a line break and entities into characters, and
                // toString drops any styling.
                speechStr =
                    HtmlCompat.fromHtml(speechStr, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
        }
        // The page is a non-empty page_id, else a non-empty template_id, else "answer_1". For
        // example, page_id "" with template_id "t1" gives "t1". The let assigns and returns Unit,
        // not null, so run executes only when page_id is null or empty.
        req.customCode.page_id?.takeIf { it.isNotEmpty() }?.let {
            page = it
        } ?: run { if (req.template_id.isNotEmpty()) page = req.template_id else page = "answer_1" }
        // The collections were just created empty by this(), so these clears leave them unchanged.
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
    }

    /**
     * Messages are handled in order, so items from later messages follow earlier ones in each
     * list. Because processDescription assigns rather than appends, the last message with a
     * description sets description.
     */
    private fun parseMessages(original: ChatbotData, result: ChatbotResult) {
        for (messages in original.messages) {
            processSubList(messages.button, result.btnArray)
            processSubList(messages.imageButton, result.imgBtnArr)
            processDescription(messages.description, result)
            // Each message's customExhibit items are appended to jeju_customExhibit.
            processSubList(messages.customExhibit, result.jeju_customExhibit)
            processSubList(messages.customExhibitDetail, result.customExhibitDetail)
            processSubList(messages.custom, result.customArray)
            processSubList(messages.image, result.images)
            processSubList(messages.customMobile, result.customMobile)
            processSubList(messages.customTour, result.customTour)
            processSubList(messages.customRelic, result.customRelic)
        }
    }

    /**
     * Appends every item in its original order and keeps duplicates. Input that Utils.isEmpty
     * reports as empty, including null, adds nothing.
     */
    private fun <T> processSubList(input: List<T>?, result: MutableList<T>) {
        if (!Utils.isEmpty(input)) {
            input!!.forEach { data ->
                result.add(data)
            }
        }
    }

    /**
     * Only the first DescriptionDto's text is used, and nothing changes when the list is empty or
     * null.
     */
    private fun processDescription(input: List<DescriptionDto>?, result: ChatbotResult) {
        /* Highlighting 된 텍스트를 위해 */
        if (!Utils.isEmpty(input)) {
            var text = input!![0].text
            if (text.contains("<br>")) {
                // annotatedDescription is assigned only in this branch. Text without "<br>" leaves
                // it at its previous value, which is null by default. Such text is stored raw, so
                // other tags and entities stay undecoded.
                val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                result.annotatedDescription = spanned.toAnnotatedString()
                text = spanned.toString()
            }
            result.description = text
        }
    }

    /**
     * The plain text is appended first, so the span offsets read from the Spanned index the same
     * characters in the builder.
     */
    fun Spanned.toAnnotatedString(): AnnotatedString {
        val builder = AnnotatedString.Builder()
        val spannedText = this.toString()
        builder.append(spannedText)
        // Requesting Any returns spans of every type. Types that the when does not match are
        // skipped.
        val spans = this.getSpans(0, this.length, Any::class.java)
        for (span in spans) {
            val start = this.getSpanStart(span)
            val end = this.getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    // A span whose style is Typeface.BOLD_ITALIC matches neither branch and adds
                    // no style.
                    android.graphics.Typeface.BOLD -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold), start, end
                    )
                    android.graphics.Typeface.ITALIC -> builder.addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic), start, end
                    )
                }
                is UnderlineSpan -> builder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    start,
                    end
                )
                is ForegroundColorSpan -> builder.addStyle(
                    SpanStyle(color = Color(span.foregroundColor)),
                    start,
                    end
                )
                is SubscriptSpan -> builder.addStyle(
                    SpanStyle(baselineShift = BaselineShift.Subscript),
                    start,
                    end
                )
                is SuperscriptSpan -> builder.addStyle(
                    SpanStyle(baselineShift = BaselineShift.Superscript),
                    start,
                    end
                )
            }
        }
        // The result carries the same text as the Spanned's toString, plus the styles mapped
        // above.
        return builder.toAnnotatedString()
    }

}
