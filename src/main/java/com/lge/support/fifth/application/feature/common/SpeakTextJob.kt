/*
 * Cleans a text for speech, splits it into sentences and speaks them one at a time through the
 * shared repository. Each sentence starts only after the one before it reports Complete. onNext
 * runs between sentences, and onFinish runs once the shared iterator is exhausted.
 */
package com.lge.support.fifth.application.feature.common

import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import timber.log.Timber

internal class SpeakTextJob(
    private val fullText: String,
    private val model: SharedViewModel,
    private val onFinish: () -> Unit,
    private val loopTime : Int,
    private val delayMillis: Long,
    private val onNext: () -> Unit,
    ) {
    suspend fun run(scope: CoroutineScope) {
        // Only when the repository language is Korean are characters in the listed code-point
        // ranges removed; otherwise the text passes through unchanged.
        val cleanedText = fullText
            .takeIf { model.googleRepository.language == Language.Korean }
            ?.replace(Regex("[\u2E80-\u2EFF\u31C0-\u31EF\u3200-\u32FF\u3400-\u4DBF\u4E00-\u9FBF\uF900-\uFAFF]"), "")
            ?: fullText

        val sanitizedText = cleanedText
            .replace(Regex("[「」『』<>]"), "")

        // Parenthesized parts are removed before ", " becomes ("") , so the inserted parentheses
        // survive; the reverse order would erase them.
        val doubleQuotePlaceholderText = sanitizedText
            .replace(Regex("\\([^)]*\\)"), "")
            .replace(", ", "(\"\") ")

        // Drops commas that follow a digit, so 1,000 is spoken as 1000.
        val commaFilteredText = doubleQuotePlaceholderText
            .replace(Regex("(?<=\\d),"), "")

        // Splits on . ! ? not preceded by a digit, so "Cost 3.5 won. Go!" gives "Cost 3.5 won",
        // "Go" and a trailing empty string.
        val sentences = commaFilteredText.split(Regex("(?<!\\d)[.!?]\\s*"))
        val iterator = sentences.iterator()

        model.cancelTTS()
        speakNext(iterator, onFinish, model, loopTime, delayMillis, scope, onNext)
    }

    // Speaks one sentence; the next one is started once TTS reports completion.
    private suspend fun speakNext(iterator: Iterator<String>, onFinish: () -> Unit, model: SharedViewModel, loopTime: Int, delayMillis: Long, scope: CoroutineScope, onNext: () -> Unit) {
        if (!iterator.hasNext()) {
            onFinish()
            return
        }
        // Throws if the running coroutine was cancelled, which ends the chain.
        yield()
        val sentence = iterator.next()
        // Blank pieces, such as the trailing empty string left by the split, are skipped without
        // being spoken.
        if (sentence.isBlank()) return speakNext(iterator, onFinish, model, loopTime, delayMillis, scope, onNext)
        model.googleRepository.speak(sentence, loopTime, delayMillis).onEach {
            when (it) {
                is Resource.Error -> {
                    Timber.d("Error Occurred: ${it.message}")
                    speakNext(iterator, onFinish, model, loopTime, delayMillis, scope, onNext)
                }

                is Resource.Complete -> {
                    Timber.d("Speak Complete for: $sentence")
                    delay(delayMillis)
                    onNext()
                    speakNext(iterator, onFinish, model, loopTime, delayMillis, scope, onNext)
                }

                else -> {}
            }
        }.launchIn(scope)
    }
}
