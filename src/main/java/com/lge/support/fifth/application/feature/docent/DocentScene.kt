/*
 * Describes one docent scene by id, with optional Int fields for text and image, an exhibition
 * room and attached DocentInfo.
 */
package com.lge.support.fifth.application.feature.docent

import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.util.Utils

private data class DocentScene(
    val id: String,
    val title: Int? = null,
    val description: Int? = null,
    val exhibitZone: Int? = null,
    val estimatedTimeText: Int? = null,
    val estimatedMinute: Int = 0,
    val site: Utils.Companion.ExhibitionRoom? = null,
    val thumbnail: Int? = null,
    val docentInfo: DocentInfo? = null
)
