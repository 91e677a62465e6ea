/*
 * Static helpers that copy one stream into another and delete a file by path.
 */
package com.lge.support.fifth.application.util

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileUtil {
    companion object {
        @Throws(IOException::class)
        fun copyFile(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(1024)
            var read: Int
            // Copies 1024-byte chunks until read returns -1, writing only the count actually read,
            // so a short last chunk writes no leftover bytes.
            while (input.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
        }

        fun deleteFile(path: String): Boolean {
            // A failed delete returns false rather than throwing.
            return File(path).delete()
        }
    }
}
