/*
 * Relative endpoint paths, shared by the interface annotations and the service log messages.
 */
package com.lge.support.fifth.application.util.projector

// api
const val CMD_PLAY = "cmd/play"
const val CMD_PAUSE = "cmd/pause"
const val CMD_RESUME = "cmd/resume"
