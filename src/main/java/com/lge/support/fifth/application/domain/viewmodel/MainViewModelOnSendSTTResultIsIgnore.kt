/*
 * Selector that returns pageInfo.ignore_hi from an AppState. The value can be null, true or false.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelOnSendSTTResultIsIgnore :
    (AppState) -> Boolean? {
    override fun invoke(it: AppState): Boolean? {
        return it.pageInfo.ignore_hi
    }
}
