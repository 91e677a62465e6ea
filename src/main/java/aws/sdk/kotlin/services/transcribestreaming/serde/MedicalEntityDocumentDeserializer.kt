/*
 * Reads one JSON object into a MedicalEntity with a category, content, confidence, and start and
 * end times. Each key is looked up through the object descriptor and its decoded value is written
 * to the builder. Key order in the payload therefore does not matter, and a repeated key keeps its
 * last value. Unknown keys are skipped, and the builder is finalized after the object closes.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalEntity
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMedicalEntityDocument(deserializer: Deserializer): MedicalEntity {
    val FIELD_CATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Category"))
    val FIELD_CONFIDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Confidence"))
    val FIELD_CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Content"))
    val FIELD_END_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("EndTime"))
    val FIELD_START_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("StartTime"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_CATEGORY_DESCRIPTOR)
        field(FIELD_CONFIDENCE_DESCRIPTOR)
        field(FIELD_CONTENT_DESCRIPTOR)
        field(FIELD_END_TIME_DESCRIPTOR)
        field(FIELD_START_TIME_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = MedicalEntity.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Category is read as a plain string with no enum conversion, unlike the Type
                // field of Item.
                FIELD_CATEGORY_DESCRIPTOR.index -> builder.category = deserializeString()
                FIELD_CONFIDENCE_DESCRIPTOR.index -> builder.confidence = deserializeDouble()
                FIELD_CONTENT_DESCRIPTOR.index -> builder.content = deserializeString()
                FIELD_END_TIME_DESCRIPTOR.index -> builder.endTime = deserializeDouble()
                FIELD_START_TIME_DESCRIPTOR.index -> builder.startTime = deserializeDouble()

                // A null index means the object is closed. Other unmatched indices are skipped, so
                // extra keys do not break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
        builder.build()
    }
}
