/*
 * Entry point for a raw event payload: the bytes are wrapped in a JSON deserializer and read as a
 * medical transcript event document.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalTranscriptEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeMedicalTranscriptEventPayload(payload: ByteArray): MedicalTranscriptEvent {
    val deserializer = JsonDeserializer(payload)

    return deserializeMedicalTranscriptEventDocument(deserializer)
}
