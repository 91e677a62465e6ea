/*
 * Reads one JSON object into a LanguageWithScore, pairing a language code with a numeric score.
 * Keys are matched by name in any order, unknown keys are skipped, and the builder is finalized
 * once the object ends.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.LanguageCode
import aws.sdk.kotlin.services.transcribestreaming.model.LanguageWithScore
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLanguageWithScoreDocument(deserializer: Deserializer): LanguageWithScore {
    val FIELD_LANGUAGE_CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LanguageCode"))
    val FIELD_SCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Score"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_LANGUAGE_CODE_DESCRIPTOR)
        field(FIELD_SCORE_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = LanguageWithScore.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The language code arrives as a plain JSON string and is turned into a
                // LanguageCode by fromValue before it is stored.
                FIELD_LANGUAGE_CODE_DESCRIPTOR.index -> builder.languageCode = LanguageCode.fromValue(deserializeString())
                FIELD_SCORE_DESCRIPTOR.index -> builder.score = deserializeDouble()

                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
        builder.build()
    }
}
