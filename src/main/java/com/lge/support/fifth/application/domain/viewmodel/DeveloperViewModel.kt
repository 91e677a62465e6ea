/*
 * Serves a developer screen that browses an FTP resource tree and downloads resources or app
 * packages through FtpRepository. A private working-directory flow starts at the resource root;
 * moveCwd and cwdBack change it and relist its contents into remoteFiles. Download paths are made
 * relative to the root before reaching the repository, with downloadLoading raised while they run.
 * updateApk turns download events into isUpdate progress. getfileLists fills updateFiles, then
 * returns to the root and relists it.
 */
package com.lge.support.fifth.application.domain.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope

import com.example.core_ftp.DownloadEvent
import com.example.core_ftp.FtpRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.apache.commons.net.ftp.FTPFile

import timber.log.Timber

/**
 * Browsing root: cwdBack stops here, and download paths are cut relative to it.
 */
private const val FTP_RESOURCE_DEFAULT_PATH = "jeju_am/resource"

@HiltViewModel
class DeveloperViewModel @Inject constructor(
    private val ftpRepository: FtpRepository
) : ViewModel() {

    private val cwd = MutableStateFlow(FTP_RESOURCE_DEFAULT_PATH)

    private val _remoteFiles = MutableStateFlow<Array<FTPFile>>(emptyArray())
    val remoteFiles: StateFlow<Array<FTPFile>> = _remoteFiles.asStateFlow()

    private val _updateFiles = MutableStateFlow<Array<FTPFile>>(emptyArray())
    val updateFiles: StateFlow<Array<FTPFile>> = _updateFiles.asStateFlow()

    private val _downloadLoading = MutableStateFlow(false)
    val downloadLoading: StateFlow<Boolean> = _downloadLoading.asStateFlow()

    private val _isUpdate = MutableStateFlow(
        AppUpdateProgress(false, 0)
    )
    val isUpdate: StateFlow<AppUpdateProgress> = _isUpdate.asStateFlow()

    fun moveCwd(dir: String) {
        // Appends with no check, so "x" at the root gives "jeju_am/resource/x".
        cwd.value += "/$dir"
        getResourceList()
    }

    fun cwdBack() {
        if (cwd.value == FTP_RESOURCE_DEFAULT_PATH) {
            Timber.i("cwd is default")
            return
        }

        // Drops the last segment, so "jeju_am/resource/a/b" becomes "jeju_am/resource/a".
        cwd.value = cwd.value.substring(0, cwd.value.lastIndexOf("/")).also {
            Timber.i(it)
        }

        getResourceList()
    }

    /**
     * Does not relist, so remoteFiles keeps the previous directory's entries until a list call
     * runs.
     */
    fun resetCwd() {
        cwd.value = FTP_RESOURCE_DEFAULT_PATH
    }

    fun downloadResource(filename: String) {
        _downloadLoading.value = true
        // Splitting on the root plus a slash leaves the relative part at index 1:
        // "jeju_am/resource/a/f.png" gives ["", "a/f.png"].
        val realPath = (cwd.value + "/$filename").split("$FTP_RESOURCE_DEFAULT_PATH/")
        if (realPath.size < 2) {
            _downloadLoading.value = false
            return
        }

        ftpRepository.downloadResource(realPath[1]).onEach {
            it.let { result ->
                if (result) Timber.i("download success")
                else Timber.i("download fail")
            }
            // Loading is cleared on every emitted result, whether it succeeded or failed.
            _downloadLoading.value = false
        }.launchIn(viewModelScope)
    }

    fun downloadResources() {
        _downloadLoading.value = true
        // At the root, cwd has no trailing slash, so the split yields one element and nothing is
        // downloaded.
        val realPath = cwd.value.split("$FTP_RESOURCE_DEFAULT_PATH/")
        if (realPath.size < 2) {
            _downloadLoading.value = false
            return
        }
        Timber.i("current path: ($realPath)")
        ftpRepository.downloadResources(realPath[1]).onEach {
            it.let { result ->
                if (result) Timber.i("download success")
                else Timber.i("download fail")
            }
            _downloadLoading.value = false
        }.launchIn(viewModelScope)
    }

    fun updateApk(name: String, callback: () -> Unit) {
        // Every later state is copied from this value, so the name stays attached throughout the
        // update.
        val initValue = AppUpdateProgress(true, 0,name)

        _isUpdate.value = initValue
        ftpRepository.downloadApp(name).onEach {
            it?.let { event ->
                when (event) {
                    DownloadEvent.Start -> { }
                    // The callback runs before the state reports 100 percent.
                    DownloadEvent.Finish -> {
                        callback()
                        _isUpdate.value = initValue.copy(
                            loading = false,
                            percent = 100
                        )
                    }
                    is DownloadEvent.Process -> {
                        _isUpdate.value = initValue.copy(percent = event.percent)
                    }
                    DownloadEvent.Error -> {
                        // On error, loading is cleared and progress drops back to 0.
                        _isUpdate.value = initValue.copy(loading = false, percent = 0)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun getResourceList() {
        // Each call starts a separate collection in viewModelScope, and every emission replaces
        // remoteFiles.
        ftpRepository.list(cwd.value).onEach {
            Timber.i("it.size: ${it.size}, ${it.contentToString()}")
            _remoteFiles.value = it
        }.launchIn(viewModelScope)
    }

    fun getfileLists() {
        ftpRepository.list("jeju_am/update").onEach {
            _updateFiles.value = it
            Timber.i("getUpdateVersionList ${it.size}")
            // Every emission of the update list sends browsing back to the root.
            resetCwd()
            getResourceList()
        }.launchIn(viewModelScope)
    }
}
