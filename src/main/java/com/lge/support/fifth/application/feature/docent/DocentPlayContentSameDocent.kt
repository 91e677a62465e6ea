/*
 * Two docent records count as the same when their docentId values are equal.
 */
package com.lge.support.fifth.application.feature.docent

import com.lge.support.fifth.application.domain.docent.model.DocentInfo

internal suspend fun isSameDocent(info: DocentInfo, docentInfo: DocentInfo): Boolean =
    info.docentId == docentInfo.docentId
