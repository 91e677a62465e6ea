/*
 * Reads one medical transcription item from a structured document into a builder. Six named fields
 * are declared as descriptors and grouped into an object descriptor. Incoming fields are then
 * matched against them one at a time. The loop stops only when findNextFieldIndex reports no field
 * left, so fields may arrive in any order, and any field not listed is passed over with skipValue.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.ItemType
import aws.sdk.kotlin.services.transcribestreaming.model.MedicalItem
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMedicalItemDocument(deserializer: Deserializer): MedicalItem {
    val builder = MedicalItem.Builder()
    val _confidence = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Confidence"))
    val _content = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Content"))
    val _endTime = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("EndTime"))
    val _speaker = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Speaker"))
    val _startTime = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("StartTime"))
    val _type = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val descriptor = SdkObjectDescriptor.build {
        field(_confidence)
        field(_content)
        field(_endTime)
        field(_speaker)
        field(_startTime)
        field(_type)
    }

    // A field that appears twice overwrites the builder value set by its earlier occurrence.
    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                _confidence.index -> builder.confidence = deserializeDouble()
                _content.index -> builder.content = deserializeString()
                _endTime.index -> builder.endTime = deserializeDouble()
                _speaker.index -> builder.speaker = deserializeString()
                _startTime.index -> builder.startTime = deserializeDouble()
                // The enum is read in its string form and turned into an ItemType through
                // fromValue.
                _type.index -> builder.type = deserializeString().let { ItemType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors().build()
}
