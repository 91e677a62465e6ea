/*
 * Popup state: a visibility flag and an optional room, hidden by default.
 */
package com.lge.support.fifth.application.feature.docent

import com.lge.support.fifth.application.util.Utils

private data class DocentPopupInfo(
    val isVisible: Boolean = false,
    val currentSite: Utils.Companion.ExhibitionRoom? = null
)
