/*
 * Lambda that always returns the image string captured at construction.
 */
package com.lge.support.fifth.application.feature.chat

internal class ImageUrlProvider(
    private val image: String,
) : () -> String {
    override fun invoke(): String = image
}
