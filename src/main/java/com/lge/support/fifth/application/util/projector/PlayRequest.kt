/*
 * Body of the play command, holding the list of videos to play.
 */
package com.lge.support.fifth.application.util.projector

data class PlayRequest(
    val video: List<Video>
)
