/*
 * Function object that always returns the file name fixed at construction.
 */
package com.lge.support.fifth.application.feature.chat

internal class ImageFileNameProvider(
    private val imageFileName: String
) : () -> String {
    override fun invoke(): String = imageFileName
}
