/*
 * Returns a supplier of a spot image path under tour_spot. For example, item a.png gives
 * ROBOT_RES_PATH/tour_spot/a.png.
 */
package com.lge.support.fifth.application.feature.tour

import com.lge.support.fifth.application.util.ROBOT_RES_PATH

internal fun AnswerSpotImagePath(item: String): () -> String {
    // The path is built on every call, so it follows the current resource root
    return { "${ROBOT_RES_PATH}/tour_spot/${item}" }
}
