/*
 * Wraps raw payload bytes in a JSON deserializer and delegates to the document reader to build an
 * InternalFailureException.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.InternalFailureException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

fun deserializeInternalFailureExceptionPayload(payload: ByteArray): InternalFailureException =
    deserializeInternalFailureExceptionDocument(JsonDeserializer(payload))
