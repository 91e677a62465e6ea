/*
 * Reads one JSON object into an Item holding timing, confidence, content, speaker, type and two
 * boolean flags. Each JSON key has a descriptor registered on the object descriptor. The loop asks
 * the deserializer for the index of each key it meets, in whatever order the keys arrive, and
 * writes the decoded scalar into the builder. Keys absent from the payload leave their builder
 * fields unset, and a key that appears twice keeps its last value.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.Item
import aws.sdk.kotlin.services.transcribestreaming.model.ItemType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeItemDocument(deserializer: Deserializer): Item {
    val FIELD_CONFIDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Confidence"))
    val FIELD_CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Content"))
    val FIELD_END_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("EndTime"))
    val FIELD_SPEAKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Speaker"))
    val FIELD_STABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Stable"))
    val FIELD_START_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("StartTime"))
    val FIELD_TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val FIELD_VOCABULARY_FILTER_MATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("VocabularyFilterMatch"))

    // Registering each field here gives it the index that the when-branches below compare against
    // findNextFieldIndex.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_CONFIDENCE_DESCRIPTOR)
        field(FIELD_CONTENT_DESCRIPTOR)
        field(FIELD_END_TIME_DESCRIPTOR)
        field(FIELD_SPEAKER_DESCRIPTOR)
        field(FIELD_STABLE_DESCRIPTOR)
        field(FIELD_START_TIME_DESCRIPTOR)
        field(FIELD_TYPE_DESCRIPTOR)
        field(FIELD_VOCABULARY_FILTER_MATCH_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = Item.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                FIELD_CONFIDENCE_DESCRIPTOR.index -> builder.confidence = deserializeDouble()
                FIELD_CONTENT_DESCRIPTOR.index -> builder.content = deserializeString()
                FIELD_END_TIME_DESCRIPTOR.index -> builder.endTime = deserializeDouble()
                FIELD_SPEAKER_DESCRIPTOR.index -> builder.speaker = deserializeString()
                FIELD_STABLE_DESCRIPTOR.index -> builder.stable = deserializeBoolean()
                FIELD_START_TIME_DESCRIPTOR.index -> builder.startTime = deserializeDouble()
                // The type arrives as a plain JSON string and is turned into an ItemType by
                // fromValue before it is stored.
                FIELD_TYPE_DESCRIPTOR.index -> builder.type = ItemType.fromValue(deserializeString())
                FIELD_VOCABULARY_FILTER_MATCH_DESCRIPTOR.index -> builder.vocabularyFilterMatch = deserializeBoolean()

                // A null index means the object's keys are exhausted and is the only way out of
                // the loop. Any other unmatched index falls to skipValue, so unknown keys are
                // consumed and never misread as the next field.
                null -> break@loop
                else -> skipValue()
            }
        }

        // correctErrors runs on the builder after the loop and before build, so it sees every
        // field read from the payload.
        builder.correctErrors()
        builder.build()
    }
}
