/*
 * Sets the popUpTo target as inclusive, so the destination named by the route is popped as well.
 */
package com.lge.support.fifth.application.data.dataResource

import androidx.navigation.PopUpToBuilder

internal object HandleQueryResultPageInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
