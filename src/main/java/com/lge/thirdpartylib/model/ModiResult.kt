/*
 * Pairs a media type and result stage with an error code that defaults to 0.
 */
package com.lge.thirdpartylib.model

data class ModiResult(
    var mediaType: ModiMediaType,
    var resultType: ModiResultType,
    var errorCode: Int = 0,
)
