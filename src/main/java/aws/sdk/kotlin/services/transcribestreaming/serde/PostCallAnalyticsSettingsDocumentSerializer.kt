/*
 * Writes post-call analytics settings as a structured object. Four fields are described and a
 * struct is opened with them. Their values are then written in the order OutputLocation,
 * DataAccessRoleArn, ContentRedactionOutput and OutputEncryptionKMSKeyId. The struct is closed
 * with endStruct, which must come after every field write.
 */
package aws.sdk.kotlin.services.transcribestreaming.serde

import aws.sdk.kotlin.services.transcribestreaming.model.PostCallAnalyticsSettings
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializePostCallAnalyticsSettingsDocument(serializer: Serializer, input: PostCallAnalyticsSettings) {
    val _contentRedactionOutput = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ContentRedactionOutput"))
    val _dataAccessRoleArn = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataAccessRoleArn"))
    val _outputEncryptionKmsKeyId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OutputEncryptionKMSKeyId"))
    val _outputLocation = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OutputLocation"))
    val objectSerializer = serializer.beginStruct(SdkObjectDescriptor.build {
        field(_contentRedactionOutput)
            field(_dataAccessRoleArn)
            field(_outputEncryptionKmsKeyId)
            field(_outputLocation)
    })
    // OutputLocation and DataAccessRoleArn are passed as they are, with no null check, while the
    // remaining two fields are written only when set.
    objectSerializer.field(_outputLocation, input.outputLocation)
    objectSerializer.field(_dataAccessRoleArn, input.dataAccessRoleArn)
    // The redaction setting is written through its value property rather than as the enum object
    // itself.
    input.contentRedactionOutput?.let { objectSerializer.field(_contentRedactionOutput, it.value) }
    input.outputEncryptionKmsKeyId?.let { objectSerializer.field(_outputEncryptionKmsKeyId, it) }
    objectSerializer.endStruct()
}
