/*
 * Logs at Timber info level whether the break-chat call succeeded or returned something else.
 */
package com.lge.support.fifth.application.data.dataResource

import timber.log.Timber

internal suspend fun breakQueryResultLogger(success: Boolean) {
    if (success) Timber.i("[breakChat] call Success.")
    else Timber.i("[breakChat] unexpected result")
}
