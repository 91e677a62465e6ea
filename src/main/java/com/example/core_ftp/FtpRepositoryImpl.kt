/*
 * Mirrors remote resource directories onto external storage: an FTP connection on the shared
 * client lists a remote directory tree, and each file found there is fetched over HTTP through
 * UpdateService into the matching path under the jeju_am folder. The listing and per-directory
 * download flows connect, do their work and disconnect on that one FTPClient, so their collections
 * share its connection state. Progress comes back as DownloadEvent streams, counted per directory
 * for resource batches and per bytes read for the app update. Most failures are logged and turned
 * into an empty array, false or Error instead of being thrown.
 */
package com.example.core_ftp

import android.os.Environment
import com.example.core_ftp.service.UpdateService
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply
import timber.log.Timber

class FtpRepositoryImpl @Inject constructor(
    private val client: FTPClient,
    private val updateService: UpdateService
) :
    FtpRepository {

    /**
     * Emits exactly one value: the listing of endPoint, or an empty array on any non-cancellation
     * error; the finally block disconnects on both paths.
     */
    override fun list(endPoint: String): Flow<Array<FTPFile>> = flow {
        try {
            connect()
            client.changeWorkingDirectory(endPoint)
            emit(client.listFiles())
        } catch (e: Exception) {
            // Rethrowing keeps a cancelled collector from being answered with an empty listing.
            if (e is CancellationException) throw e
            Timber.e(e)
            emit(arrayOf())
        } finally {
            disconnect()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * endPoint is a name relative to the jeju_am folder, passed straight to downloadFileHttp.
     */
    override fun downloadResource(endPoint: String): Flow<Boolean> = flow {
        emit(downloadFileHttp(endPoint))
    }.flowOn(Dispatchers.IO)

    /**
     * FTP is used only to walk the remote tree, while the files themselves arrive over HTTP. Every
     * exception, cancellation included, becomes false.
     */
    override fun downloadResources(curPath: String): Flow<Boolean> = flow {
        val result = try {
            connect()
            Timber.i("downloadResource START")
            client.setFileType(FTP.BINARY_FILE_TYPE)

            // For curPath "img" the walk starts at /jeju_am/resource/img and mirrors into
            // <external storage>/jeju_am/img.
            val defaultPath = "/jeju_am/resource/${curPath}"
            val localPath = Environment.getExternalStorageDirectory().toString() + "/jeju_am/${curPath}"
            downloadFilesFromHttp(defaultPath, localPath)

            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            disconnect()
            Timber.i("downloadResource END")
        }

        emit(result)
    }.flowOn(Dispatchers.IO)

    // The directories one after the other; the percent counts the directories done, the first failure ends with Error.
    override fun downloadResources(dirs: List<String>): Flow<DownloadEvent> = flow {
        emit(DownloadEvent.Start)
        dirs.forEachIndexed { index, dir ->
            if (!downloadResources(dir).first()) {
                emit(DownloadEvent.Error)
                return@flow
            }
            // Integer division: with 3 dirs the percents are 100/3=33, 200/3=66, then 300/3=100.
            emit(DownloadEvent.Process(percent = 100L * (index + 1) / dirs.size))
        }
        emit(DownloadEvent.Finish)
    }

    /**
     * Recursive FTP mirror that checks each entry with isInside before writing and throws on the
     * first bad path or failed transfer, which ends the whole walk.
     */
    private fun downloadFiles(remotePath: String, localPath: String) {
        client.changeWorkingDirectory(remotePath)
        client.listFiles().forEach {
            val filePath = "${remotePath}/${it.name}"
            val localFilePath = "${localPath}/${it.name}"
            if (!isInside(File(localPath), File(localFilePath))) {
                throw Exception("invalid path - $filePath")
            }
            if (it.isFile) {
                clearExistFile(localFilePath).let { file ->
                    if (!client.retrieveFile(filePath, file.outputStream())) {
                        throw Exception("download fail - $filePath")
                    }
                }
            } else if (it.isDirectory) {
                downloadFiles(filePath, localFilePath)
            }
        }
    }

    /**
     * localPath is only carried into the recursion; the real destination is recomputed by
     * downloadFileHttp from the HTTP name.
     */
    private suspend fun downloadFilesFromHttp(remotePath: String, localPath: String) {
        client.changeWorkingDirectory(remotePath)
        client.listFiles().forEach {
            val filePath = "${remotePath}/${it.name}"
            val localFilePath = "${localPath}/${it.name}"
            if (it.isFile) {
                // Only the part after "resource/" is requested over HTTP
                val list = filePath.split("resource/")
                if (list.size == 2) {
                    // For /jeju_am/resource/img/a.png the split gives ["/jeju_am/", "img/a.png"],
                    // so the name is img/a.png; a path where "resource/" occurs zero or several
                    // times is skipped without error.
                    val name = list.last()
                    if (!downloadFileHttp(name)) {
                        throw Exception("download fail - $filePath")
                    }
                }
            } else if (it.isDirectory) {
                Timber.i("downloadFilesFromHttp 폴더: $filePath")
                downloadFilesFromHttp(filePath, localFilePath)
            }
        }
    }

    /**
     * Returns true only after the whole body is written to disk. A path outside jeju_am, a null
     * body or any exception returns false, and the path check runs before any request, so a name
     * like "../x" is never fetched.
     */
    private suspend fun downloadFileHttp(name: String): Boolean {
        try {
            val localPath = Environment.getExternalStorageDirectory().toString() + "/jeju_am/${name}"
            val baseDir = File(Environment.getExternalStorageDirectory(), "jeju_am")
            if (!isInside(baseDir, File(localPath))) {
                Timber.i("downloadFileHttp :: invalid path ($name)")
                return false
            }
            val response = updateService.downloadResourceFile(name)
            if (response.body() == null) {
                Timber.i("downloadFileHttp :: body is null ($name)")
                return false
            }
            // The old file is deleted first and missing parent directories are created, so each
            // download starts from an empty file.
            clearExistFile(localPath).let { file ->
                val inputStream: InputStream = response.body()!!.byteStream()
                inputStream.use { FileOutputStream(file).use { fileOutputStream ->
                    val buffer = ByteArray(65536 * 1024)
                    var currentByteCount = 0
                    // read returns -1 at end of stream, and only positive counts are written.
                    do {
                        currentByteCount = inputStream.read(buffer)
                        if (currentByteCount != -1) {
                            fileOutputStream.write(buffer, 0, currentByteCount)
                        }
                    } while (currentByteCount != -1)
                    fileOutputStream.flush()
                } }
            }
            return true
        } catch (e: Exception) {
            Timber.i(" downloadFileHttp Exception :: ($name)")
            Timber.e(e)
            return false
        }
    }

    /**
     * Streams the update body into jeju_am/update.apk, emitting Start, a Process after every chunk
     * read, then Finish, or Error on a null body or failure.
     */
    override fun downloadApp(name: String): Flow<DownloadEvent> = flow {
        try {
            Timber.i("begin update download")
            emit(DownloadEvent.Start)

            val response = updateService.downloadUpdateFile(name)
            if (response.body() == null) {
                emit(DownloadEvent.Error)
                return@flow
            }
            val localPath = Environment.getExternalStorageDirectory().toString() + "/jeju_am/update.apk"

            clearExistFile(localPath).let { file ->
                val inputStream: InputStream = response.body()!!.byteStream()
                // contentLength is -1 when the length is unknown; Process events are then skipped
                // and only Start and Finish are emitted.
                val totalCount: Long = response.body()!!.contentLength()
                inputStream.use { FileOutputStream(file).use { fileOutputStream ->
                    val buffer = ByteArray(65536 * 1024)
                    var currentByteCount = 0
                    var progressBytes = 0L
                    do {
                        currentByteCount = inputStream.read(buffer)
                        if (currentByteCount != -1) {
                            fileOutputStream.write(buffer, 0, currentByteCount)
                            progressBytes += currentByteCount
                            Timber.d("File download: $progressBytes of $totalCount")
                            // For 512 of 2048 bytes, 100*512/2048 gives 25.
                            if (totalCount > 0) emit(DownloadEvent.Process(percent = (100 * progressBytes) / totalCount))
                        }
                    } while (currentByteCount != -1)
                    fileOutputStream.flush()
                } }
            }

            emit(DownloadEvent.Finish)
            Timber.i("finish update download")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
            emit(DownloadEvent.Error)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Host and port come from system properties with defaults. It throws when the server reply is
     * not a positive completion or the login is refused, and passive mode is set only after a
     * successful login.
     */
    private fun connect() {
        client.connect(System.getProperty("ftp.host", "ftp-host.example"), Integer.getInteger("ftp.port", 21))
        if (!FTPReply.isPositiveCompletion(client.replyCode)) {
            throw Exception("connection error")
        }
        if (!client.login("FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER")) {
            throw Exception("login error")
        }
        client.enterLocalPassiveMode()
    }

    private fun disconnect() = client.disconnect()

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The trailing separator
     * rejects the base itself and any sibling such as /a/bc for the base /a/b.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Returns a File that does not exist yet, with its parent directories created.
     */
    private fun clearExistFile(path: String): File {
        val file = File(path)
        if (file.parentFile.exists() != true) {
            Timber.i("parentFile mkdir!")
            file.parentFile.mkdirs()
        }

        if (file.exists()) {
            file.delete()
        }
        return file
    }
}
