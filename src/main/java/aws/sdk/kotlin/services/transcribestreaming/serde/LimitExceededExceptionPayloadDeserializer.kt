/*
 * Wraps raw payload bytes in a JSON deserializer and delegates to
 * deserializeLimitExceededExceptionDocument to read the exception.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.LimitExceededException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

fun deserializeLimitExceededExceptionPayload(payload: ByteArray): LimitExceededException =
    deserializeLimitExceededExceptionDocument(JsonDeserializer(payload))
