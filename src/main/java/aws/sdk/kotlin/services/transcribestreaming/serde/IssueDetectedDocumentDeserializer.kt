/*
 * Reads one JSON object into an IssueDetected by matching its keys against a descriptor. The
 * single nested CharacterOffsets object goes to its own document reader, unknown keys are skipped,
 * and the builder is finalized once the object ends.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.IssueDetected
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeIssueDetectedDocument(deserializer: Deserializer): IssueDetected {
    val FIELD_CHARACTER_OFFSETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CharacterOffsets"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_CHARACTER_OFFSETS_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = IssueDetected.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole CharacterOffsets object from the same
                // deserializer, so the outer loop resumes at the next key.
                FIELD_CHARACTER_OFFSETS_DESCRIPTOR.index -> builder.characterOffsets = deserializeCharacterOffsetsDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
        builder.build()
    }
}
