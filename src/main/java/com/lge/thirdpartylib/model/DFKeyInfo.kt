/*
 * Mutable holder of five optional text fields, each null until set.
 */
package com.lge.thirdpartylib.model

data class DFKeyInfo(
    var branchCode: String? = null,
    var projectId: String? = null,
    var privateKey: String? = null,
    var clientEmail: String? = null,
    var createDate: String? = null
)
