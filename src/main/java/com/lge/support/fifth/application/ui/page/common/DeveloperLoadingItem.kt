/*
 * Shows either a spinner or the resource downloader, depending on the loading flag. The downloader
 * gets the file list State itself and reads its value on its own.
 */
package com.lge.support.fifth.application.ui.page.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.viewmodel.DeveloperViewModel
import org.apache.commons.net.ftp.FTPFile

/**
 * Shows a progress indicator while loading, otherwise the resource downloader.
 */
@Composable
internal fun LazyItemScope.DeveloperLoadingItem(
    developerViewModel: DeveloperViewModel,
    fileList: State<Array<FTPFile>>,
    loading: State<Boolean>
) {
    // Reading loading.value here makes this item recompose whenever the flag changes.
    if (loading.value) {
        CircularProgressIndicator()
    } else {
        ResourceDownloader(
            developerModel = developerViewModel,
            fileList = fileList
        )
    }
}
