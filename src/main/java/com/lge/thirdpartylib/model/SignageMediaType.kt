/*
 * Enumerates the three signage media kinds: image, video and URL.
 */
package com.lge.thirdpartylib.model

enum class SignageMediaType {
    IMAGE,
    VIDEO,
    URL
}
