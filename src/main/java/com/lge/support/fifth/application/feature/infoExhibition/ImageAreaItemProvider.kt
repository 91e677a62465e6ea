/*
 * Returns the string captured at construction on every call.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal class ImageAreaItemProvider constructor(
    private val item: String,
) : () -> String {

    override fun invoke(): String = item
}
