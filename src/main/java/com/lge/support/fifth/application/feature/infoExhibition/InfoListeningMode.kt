/*
 * Listening modes seen by the UI, mapped one-to-one onto the service's modes by
 * InfoExhibitionViewModel.
 */
package com.lge.support.fifth.application.feature.infoExhibition

enum class InfoListeningMode {
    MOVE, STAND
}
