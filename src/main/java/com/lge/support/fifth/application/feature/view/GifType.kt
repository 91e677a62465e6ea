/*
 * Defines three states, NONE, UP and DOWN, with no data or behaviour attached.
 */
package com.lge.support.fifth.application.feature.view

enum class GifType {
     NONE,
     UP,
     DOWN
}
