/*
 * Contract for listing FTP directories and downloading resources or an app, with results as Flows
 * of success flags or DownloadEvent progress.
 */
package com.example.core_ftp

import kotlinx.coroutines.flow.Flow
import org.apache.commons.net.ftp.FTPFile

interface FtpRepository {
    fun list(endPoint: String): Flow<Array<FTPFile>>
    fun downloadResources(curPath: String): Flow<Boolean>
    fun downloadResources(dirs: List<String>): Flow<DownloadEvent>
    fun downloadResource(endPoint: String): Flow<Boolean>
    fun downloadApp(name: String): Flow<DownloadEvent>
}
