package com.example.core_ftp

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.mockftpserver.core.session.DefaultSession
import org.mockftpserver.core.session.Session
import org.mockftpserver.core.socket.ServerSocketFactory
import org.mockftpserver.fake.FakeFtpServer
import org.mockftpserver.fake.UserAccount
import org.mockftpserver.fake.filesystem.DirectoryEntry
import org.mockftpserver.fake.filesystem.FileEntry
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem

/**
 * The contents server's FTP side: MockFtpServer's FakeFtpServer with its control and passive data
 * sockets bound to 127.0.0.1, and the account FtpRepositoryImpl logs in with.
 */
class LoopbackFtpServer : FakeFtpServer() {
    private val loopback = ServerSocketFactory { port -> ServerSocket(port, 50, InetAddress.getLoopbackAddress()) }

    init {
        serverControlPort = 0
        serverSocketFactory = loopback
        addUserAccount(UserAccount(USER, PASSWORD, "/"))
    }

    override fun createSession(socket: Socket): Session = (super.createSession(socket) as DefaultSession).also {
        DefaultSession::class.java.getDeclaredField("serverSocketFactory").apply { isAccessible = true }.set(it, loopback)
    }

    /** Serves a copy of the files under [root] (root itself is "/"); returns once it listens. */
    fun serve(root: File): LoopbackFtpServer = apply {
        fileSystem = UnixFakeFileSystem().apply {
            root.walkTopDown().drop(1).forEach { f ->
                val path = "/" + f.relativeTo(root).invariantSeparatorsPath
                add(if (f.isDirectory) DirectoryEntry(path) else FileEntry(path).apply { setContents(f.readBytes()) })
            }
        }
        begin()
    }

    /** Starts it; returns once it listens. */
    fun begin(): LoopbackFtpServer = apply {
        start()
        while (!isStarted) Thread.sleep(10)
    }

    companion object {
        const val USER = "FTP_USER_PLACEHOLDER"
        const val PASSWORD = "FTP_PASSWORD_PLACEHOLDER"
    }
}
