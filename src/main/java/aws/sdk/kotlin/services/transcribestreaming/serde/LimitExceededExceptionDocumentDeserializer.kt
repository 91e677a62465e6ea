/*
 * Reads a LimitExceededException from a JSON object at the current position of an existing
 * deserializer. It keeps only the Message key, skips all others and finalizes the builder itself,
 * which lets the payload wrapper reuse it.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.LimitExceededException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLimitExceededExceptionDocument(deserializer: Deserializer): LimitExceededException {
    val FIELD_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_MESSAGE_DESCRIPTOR)
    }

    // The builder is created inside the struct block and its built exception is the block's
    // result. An object without Message yields an exception whose message was never set.
    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = LimitExceededException.Builder()

        loop@ while (true) {
            when (findNextFieldIndex()) {
                FIELD_MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }

        builder.correctErrors()
        builder.build()
    }
}
