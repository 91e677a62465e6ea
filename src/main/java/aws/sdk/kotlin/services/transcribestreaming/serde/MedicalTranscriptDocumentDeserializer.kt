/*
 * Reads a medical transcript whose only known field is Results, a list of medical results that are
 * each read by deserializeMedicalResultDocument. Any other field is skipped. Reading stops when no
 * field remains, and the builder is then finished.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalTranscript
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMedicalTranscriptDocument(deserializer: Deserializer): MedicalTranscript {
    val builder = MedicalTranscript.Builder()
    val _results = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
    val descriptor = SdkObjectDescriptor.build {
        field(_results)
    }

    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                _results.index -> builder.results = buildList {
                    deserializer.deserializeList(_results) {
                        while (hasNextElement()) {
                            // Null entries are read past and left out, so an input of [null] sets
                            // results to an empty list. If the Results field never appears,
                            // results is not assigned at all.
                            val el0 = if (nextHasValue()) deserializeMedicalResultDocument(deserializer) else deserializeNull()
                            if (el0 != null) { add(el0) }
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors().build()
}
