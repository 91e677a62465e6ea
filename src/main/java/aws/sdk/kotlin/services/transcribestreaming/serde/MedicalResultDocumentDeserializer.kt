/*
 * Reads one medical result into a builder. Scalar fields map straight onto builder properties.
 * Alternatives is a list whose elements are each read by deserializeMedicalAlternativeDocument and
 * gathered with buildList. Field order in the input does not matter: the loop runs until
 * findNextFieldIndex returns null, and unknown names are skipped.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMedicalResultDocument(deserializer: Deserializer): MedicalResult {
    val builder = MedicalResult.Builder()
    val _alternatives = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Alternatives"))
    val _channelId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelId"))
    val _endTime = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("EndTime"))
    val _isPartial = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsPartial"))
    val _resultId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResultId"))
    val _startTime = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("StartTime"))
    val descriptor = SdkObjectDescriptor.build {
        field(_alternatives)
        field(_channelId)
        field(_endTime)
        field(_isPartial)
        field(_resultId)
        field(_startTime)
    }

    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                // The whole list is built first and assigned once, so a repeated Alternatives
                // field replaces the earlier list rather than extending it.
                _alternatives.index -> builder.alternatives = buildList {
                    // Each element reader is handed the same outer deserializer, so it continues
                    // from the current position in the input.
                    deserializer.deserializeList(_alternatives) {
                        while (hasNextElement()) {
                            // An element with no value is consumed with deserializeNull and then
                            // dropped, so an array holding a, null and b yields a two-element
                            // list.
                            val el0 = if (nextHasValue()) deserializeMedicalAlternativeDocument(deserializer) else deserializeNull()
                            if (el0 != null) { add(el0) }
                        }
                    }
                }
                _channelId.index -> builder.channelId = deserializeString()
                _endTime.index -> builder.endTime = deserializeDouble()
                _isPartial.index -> builder.isPartial = deserializeBoolean()
                _resultId.index -> builder.resultId = deserializeString()
                _startTime.index -> builder.startTime = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors().build()
}
