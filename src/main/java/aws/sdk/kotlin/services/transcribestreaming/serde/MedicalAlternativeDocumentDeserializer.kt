/*
 * Reads one JSON object into a MedicalAlternative made of two arrays, Entities and Items, plus a
 * Transcript string. For each array, deserializeList opens the JSON array, and an inner loop
 * parses each element with its own document reader into a fresh mutable list. That list becomes
 * the builder field once the array ends. Keys match by name in any order, and unknown keys are
 * skipped.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.MedicalAlternative
import aws.sdk.kotlin.services.transcribestreaming.model.MedicalEntity
import aws.sdk.kotlin.services.transcribestreaming.model.MedicalItem
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMedicalAlternativeDocument(deserializer: Deserializer): MedicalAlternative {
    val FIELD_ENTITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entities"))
    // COMMON_DESCRIPTOR describes the Items array and is registered and matched like any other
    // field.
    val COMMON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Items"))
    val FIELD_TRANSCRIPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Transcript"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_ENTITIES_DESCRIPTOR)
        field(COMMON_DESCRIPTOR)
        field(FIELD_TRANSCRIPT_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = MedicalAlternative.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The element reader is called on the same outer deserializer, so each call
                // consumes exactly one element before hasNextElement checks for another.
                FIELD_ENTITIES_DESCRIPTOR.index -> builder.entities = deserializer.deserializeList(FIELD_ENTITIES_DESCRIPTOR) {
                    val entitiesDst = mutableListOf<MedicalEntity>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        val el0 = if (nextHasValue()) deserializeMedicalEntityDocument(deserializer) else { deserializeNull(); continue }
                        entitiesDst.add(el0)
                    }
                    entitiesDst
                }

                COMMON_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(COMMON_DESCRIPTOR) {
                    val itemsDst = mutableListOf<MedicalItem>()
                    while (hasNextElement()) {
                        // Null elements are dropped here too, so an array of the form [item, null,
                        // item] yields a list of two items.
                        val el0 = if (nextHasValue()) deserializeMedicalItemDocument(deserializer) else { deserializeNull(); continue }
                        itemsDst.add(el0)
                    }
                    itemsDst
                }

                FIELD_TRANSCRIPT_DESCRIPTOR.index -> builder.transcript = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
        builder.build()
    }
}
