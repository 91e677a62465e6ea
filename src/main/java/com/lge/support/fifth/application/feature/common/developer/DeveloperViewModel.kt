/*
 * Backs a developer screen that browses an FTP resource tree, downloads single files or whole
 * folders from it, lists and installs update packages, and can break the current conversation. A
 * private current-path value starts at the resource root. moveCwd and cwdBack change it and reload
 * the listing into remoteFiles. Download calls strip the root prefix so the repository gets a path
 * relative to it, and downloadLoading stays true until the flow emits Finish or Error.
 * getfileLists fills updateFiles, then resets the path and reloads the resource listing.
 */
package com.lge.support.fifth.application.feature.common.developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_ftp.DownloadEvent
import com.example.core_ftp.FtpRepository
import com.lge.support.fifth.application.domain.conversation.ConversationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.apache.commons.net.ftp.FTPFile
import timber.log.Timber

/**
 * Resource root; the download methods split paths on this prefix followed by a slash to get the
 * relative part.
 */
private const val FTP_RESOURCE_DEFAULT_PATH = "memorial_kpg/resource"

@HiltViewModel
class DeveloperViewModel @Inject constructor(
    private val ftpRepository: FtpRepository,
    private val conversationService: ConversationService
): ViewModel() {
    /**
     * Current remote directory, built by appending segments to the root.
     */
    private val cwd = MutableStateFlow(FTP_RESOURCE_DEFAULT_PATH)

    private val _remoteFiles = MutableStateFlow<Array<FTPFile>>(arrayOf())
    val remoteFiles: StateFlow<Array<FTPFile>> = _remoteFiles.asStateFlow()

    private val _updateFiles = MutableStateFlow<Array<FTPFile>>(arrayOf())
    val updateFiles: StateFlow<Array<FTPFile>> = _updateFiles.asStateFlow()

    private val _downloadLoading = MutableStateFlow(false)
    val downloadLoading: StateFlow<Boolean> = _downloadLoading.asStateFlow()

    private val _isUpdate = MutableStateFlow(AppUpdateProgress(false, 0))
    val isUpdate: StateFlow<AppUpdateProgress> = _isUpdate.asStateFlow()

    fun moveCwd(dir: String) {
        // Each call adds one segment and then starts a fresh listing of the new path.
        cwd.value = cwd.value.plus("/$dir")
        getResourceList()
    }

    fun cwdBack() {
        if (cwd.value == FTP_RESOURCE_DEFAULT_PATH) {
            Timber.i("cwd is default")
            return
        }
        // Drops the last segment, e.g. memorial_kpg/resource/a/b becomes memorial_kpg/resource/a;
        // the root check above keeps it from cutting into the root itself.
        val idx = cwd.value.lastIndexOf("/")
        val prev = cwd.value.substring(startIndex = 0, endIndex = idx)
        Timber.i(prev)
        cwd.value = prev
        getResourceList()
    }

    fun resetCwd() {
        // Only resets the path; a caller that needs the matching listing must also call
        // getResourceList, as getfileLists does.
        cwd.value = FTP_RESOURCE_DEFAULT_PATH
    }

    fun downloadResource(filename: String) {
        _downloadLoading.value = true
        var path = "${cwd.value}/$filename"
        // Second part is the path relative to the resource root
        var cwdList = path.split("memorial_kpg/resource/")
        // If the root prefix with its slash is absent, the split yields one element, so loading is
        // cleared and nothing is requested.
        if (cwdList.size < 2) {
            _downloadLoading.value = false
            return
        }
        ftpRepository.downloadResource(cwdList[1])
            .map { if (it) DownloadEvent.Finish else DownloadEvent.Error }
            .onEach {
                when(it) {
                    is DownloadEvent.Finish -> {
                        Timber.i("download success")
                        _downloadLoading.value = false
                    }
                    is DownloadEvent.Error -> {
                        Timber.i("download fail")
                        _downloadLoading.value = false
                    }
                    DownloadEvent.Start -> {}
                    is DownloadEvent.Process -> {}
                }
            }.launchIn(viewModelScope)
    }

    fun downloadResources() {
        _downloadLoading.value = true
        val path = cwd.value
        // At the root itself the path has no trailing slash, so the split yields one element and
        // this returns without downloading; memorial_kpg/resource/a gives the relative directory
        // a.
        var cwdList = path.split("memorial_kpg/resource/")
        if (cwdList.size < 2) {
            _downloadLoading.value = false
            return
        }
        Timber.i("current path: (${cwdList})")
        ftpRepository.downloadResources(cwdList[1])
            .map { if (it) DownloadEvent.Finish else DownloadEvent.Error }
            .onEach {
                when(it) {
                    is DownloadEvent.Finish -> {
                        Timber.i("download success")
                        _downloadLoading.value = false
                    }
                    is DownloadEvent.Error -> {
                        Timber.i("download fail")
                        _downloadLoading.value = false
                    }
                    DownloadEvent.Start -> {}
                    is DownloadEvent.Process -> {}
                }
            }.launchIn(viewModelScope)
    }

    fun updateApk(name: String, callback: () -> Unit) {
        // Marks the update as running at 0 percent; Process events then carry the download
        // percentage until Error resets it or Finish sets 100.
        _isUpdate.value = AppUpdateProgress(true, 0, name)
        ftpRepository.downloadApp(name).onEach {
            when(it) {
                DownloadEvent.Error -> {
                    _isUpdate.value = AppUpdateProgress(false, 0, name)
                }
                DownloadEvent.Finish -> {
                    // The callback runs before the state changes to finished.
                    callback()
                    _isUpdate.value = AppUpdateProgress(false, 100, name)
                }
                is DownloadEvent.Process -> {
                    _isUpdate.value = AppUpdateProgress(true, it.percent, name)
                }
                DownloadEvent.Start -> {}
            }
        }.launchIn(viewModelScope)
    }

    private var resourceListJob: Job? = null

    private fun getResourceList() {
        resourceListJob?.cancel()
        resourceListJob = ftpRepository.list(cwd.value)
            .onEach {
                Timber.i("it.size: ${it.size}, ${it.contentToString()}")
                _remoteFiles.value = it
            }.launchIn(viewModelScope)
    }

    fun getfileLists() {
        // Every emission of the update listing resets the path to the root and reloads the
        // resource listing.
        ftpRepository.list("memorial_kpg/update")
            .onEach {
                _updateFiles.value = it
                Timber.i("getUpdateVersionList ${it.size}")
                resetCwd()
                getResourceList()
            }.launchIn(viewModelScope)
    }

    fun breakConversation() {
        conversationService.breakConversation()
    }
}
