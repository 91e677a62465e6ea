/*
 * A no-op action for places that need a callback but where nothing should happen.
 */
package com.lge.support.fifth.application.feature.tour

internal val AnswerSpotPreviewAction: () -> Unit = {}
