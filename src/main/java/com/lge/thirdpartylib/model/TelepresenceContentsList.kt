/*
 * Groups content items into three separate lists: menu, docent and signage.
 */
package com.lge.thirdpartylib.model

data class TelepresenceContentsList(
    val menuContents: List<TelepresenceContent>,
    val docentContents: List<TelepresenceContent>,
    val signageContents : List<TelepresenceContent>
)
