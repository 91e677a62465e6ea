/*
 * Turns one lazy list entry into an app update control, passing the current update progress and
 * the file name. Entries that are not regular files render nothing.
 */
package com.lge.support.fifth.application.ui.page.common

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.viewmodel.AppUpdateProgress
import com.lge.support.fifth.application.domain.viewmodel.DeveloperViewModel
import org.apache.commons.net.ftp.FTPFile

/**
 * Lazy list entry that offers an app update for the FTP file at [index]; directories are skipped.
 */
@Composable
fun LazyItemScope.DeveloperFileItem(
    items: Array<Any>,
    developerViewModel: DeveloperViewModel,
    context: Context,
    updateState: State<AppUpdateProgress>,
    index: Int
) {
    // Precondition: every element of items is an FTPFile, since any other type makes this cast
    // throw ClassCastException.
    val item = items[index] as FTPFile
    if (item.isFile) {
        UpdateApp(
            developerViewModel,
            context,
            updateState.value,
            item.name
        )
    }
}
