/*
 * Enumerates four sides; MapMarkerData uses one to orient its line.
 */
package com.lge.support.fifth.application.feature.site

enum class LineDirection {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
}
