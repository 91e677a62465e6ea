/*
 * Describes one content item; category code and name default to empty strings.
 */
package com.lge.thirdpartylib.model

data class TelepresenceContent(
    val resourceType: String,
    val contentId: String,
    val categoryCode: String = "",
    val name: String = ""
)
