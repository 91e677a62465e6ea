/*
 * A supplier lambda that returns the same captured image string on every call.
 */
package com.lge.support.fifth.application.feature.infoExhibition

private class ImageItemSupplier(
    private val item: String
) : () -> String {
    override fun invoke(): String = item
}
