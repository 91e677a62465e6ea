/*
 * Reads a points-of-interest object whose one known field, TimestampRanges, is a list of timestamp
 * ranges. Each range is read element by element by deserializeTimestampRangeDocument, and any
 * other field is skipped. The result is assembled with buildList and assigned to the builder once
 * the list is fully read.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.PointsOfInterest
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePointsOfInterestDocument(deserializer: Deserializer): PointsOfInterest {
    val builder = PointsOfInterest.Builder()
    val _timestampRanges = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TimestampRanges"))
    val descriptor = SdkObjectDescriptor.build {
        field(_timestampRanges)
    }

    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                _timestampRanges.index -> builder.timestampRanges = buildList {
                    deserializer.deserializeList(_timestampRanges) {
                        while (hasNextElement()) {
                            // Null entries are consumed and dropped, so three entries of which one
                            // is null give a list of two ranges. If the field never appears,
                            // timestampRanges is left unset on the builder.
                            val el0 = if (nextHasValue()) deserializeTimestampRangeDocument(deserializer) else deserializeNull()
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
