/*
 * Reads a medical transcript event, a wrapper whose single Transcript field is a nested object
 * handed to deserializeMedicalTranscriptDocument. This is the outer step of the chain that runs
 * from event to transcript, then to result, then to item.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalTranscriptEvent
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMedicalTranscriptEventDocument(deserializer: Deserializer): MedicalTranscriptEvent {
    val builder = MedicalTranscriptEvent.Builder()
    val _transcript = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Transcript"))
    val descriptor = SdkObjectDescriptor.build {
        field(_transcript)
    }

    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                // The nested reader shares the same deserializer, so after it returns, the loop
                // carries on with the next field of the event object.
                _transcript.index -> builder.transcript = deserializeMedicalTranscriptDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors().build()
}
