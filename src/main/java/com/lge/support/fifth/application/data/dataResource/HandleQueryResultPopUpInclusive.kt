/*
 * Sets the popUpTo target as inclusive, so that destination is also removed from the back stack.
 */
package com.lge.support.fifth.application.data.dataResource

import androidx.navigation.PopUpToBuilder

internal object HandleQueryResultPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
