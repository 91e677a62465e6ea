/*
 * Checks the repository FtpModule builds against two loopback servers started per test: a
 * LoopbackFtpServer, whose fake file system answers listings, and a JDK HttpServer, which serves
 * the file bytes. Both bind to free ports. startServers writes the host, FTP port and download URL
 * as system properties before any repository is built, and stopServers clears them. FTP paths
 * under /jeju_am pair with HTTP paths under /app/, and downloads land under jeju_am in external
 * storage.
 */
package com.example.core_ftp

import android.os.Environment
import android.os.Looper
import com.example.core_ftp.di.FtpModule
import com.lge.support.fifth.application.domain.viewmodel.AppUpdateProgress
import com.lge.support.fifth.application.domain.viewmodel.DeveloperViewModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockftpserver.fake.filesystem.DirectoryEntry
import org.mockftpserver.fake.filesystem.FileEntry
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contents server: FTP for listings, HTTP for the files (both on 127.0.0.1), as FtpModule joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FtpRepositoryImplTest {

    /**
     * The bytes repeat every 251, so dropping or repeating a block of any power-of-two size
     * changes the content.
     */
    private val apk = ByteArray(300_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system choose a free port, which startServers reads back for the download
     * URL.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val ftp = LoopbackFtpServer()

    @Before
    fun startServers() {
        http.createContext("/app/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/app/resource/img/guide.txt" -> "guide text".toByteArray()
                "/app/update/app-v2.apk" -> apk
                else -> null
            }
            // Unknown paths get 404 with length -1, meaning no body; known ones are sent with
            // their exact length.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let { out.write(it) } }
        }
        http.start()
        ftp.fileSystem = UnixFakeFileSystem().apply {
            add(DirectoryEntry("/jeju_am/resource/img"))
            add(FileEntry("/jeju_am/resource/img/guide.txt", "guide text"))
            // This entry holds no content: the APK is only listed over FTP, and its bytes come
            // from the HTTP server.
            add(FileEntry("/jeju_am/update/app-v2.apk"))
        }
        // begin returns only once the server listens, so serverControlPort below is the bound port
        // rather than 0.
        ftp.begin()
        System.setProperty("ftp.host", "127.0.0.1")
        System.setProperty("ftp.port", ftp.serverControlPort.toString())
        System.setProperty("ftp.download.url", "http://127.0.0.1:${http.address.port}/app/")
    }

    @After
    fun stopServers() {
        ftp.stop()
        http.stop(0)
        listOf("ftp.host", "ftp.port", "ftp.download.url").forEach { System.clearProperty(it) }
    }

    private fun repository(): FtpRepository =
        FtpModule.provideFtpRepository(
            FtpModule.provideFtpClient(),
            FtpModule.provideUpdateService(FtpModule.provideRetrofit())
        )

    @Test
    fun listsAFolderAndDownloadsItIntoTheResourceFolder() = runBlocking {
        val repository = repository()

        assertEquals(listOf("img"), repository.list("jeju_am/resource").first().map { it.name })
        assertTrue(repository.downloadResources("img").first())
        assertEquals("guide text", File(Environment.getExternalStorageDirectory(), "jeju_am/img/guide.txt").readText())
    }

    @Test
    fun developerPageDownloadsTheApkWithProgress() {
        val viewModel = DeveloperViewModel(repository())
        var installed = false
        viewModel.getfileLists()
        awaitMain { viewModel.updateFiles.value.isNotEmpty() }
        val name = viewModel.updateFiles.value.single().name

        val percents = mutableListOf<Long>()
        // The callback marks the install step; each poll below also records the progress percent.
        viewModel.updateApk(name) { installed = true }
        awaitMain {
            percents += viewModel.isUpdate.value.percent
            !viewModel.isUpdate.value.loading
        }

        assertTrue(installed)
        assertEquals(AppUpdateProgress(false, 100, "app-v2.apk"), viewModel.isUpdate.value)
        assertArrayEquals(apk, File(Environment.getExternalStorageDirectory(), "jeju_am/update.apk").readBytes())
        // The percents seen across polls never went down.
        assertEquals(percents.sorted(), percents)
    }

    @Test
    fun aRefusedLoginGivesAnEmptyListAndAFailedDownload() = runBlocking {
        // The server now expects another password for the account the repository logs in with, so
        // the login is refused.
        ftp.getUserAccount("FTP_USER_PLACEHOLDER").password = "another"
        val repository = repository()

        assertEquals(0, repository.list("jeju_am/resource").first().size)
        assertFalse(repository.downloadResources("img").first())
        assertFalse(File(Environment.getExternalStorageDirectory(), "jeju_am/img/guide.txt").exists())
    }

    @Test
    fun aFileTheHttpServerDoesNotServeFailsTheDownload() = runBlocking {
        // This file is listed over FTP but missing on the HTTP side, which answers 404.
        ftp.fileSystem.add(FileEntry("/jeju_am/resource/img/map.png", "map"))

        assertFalse(repository().downloadResources("img").first())
    }

    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            // idle runs the tasks already due without moving the fake clock; the condition is
            // checked after that.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
        }
    }
}
