/*
 * Holds a single file name and, as a data class, compares equal by that value.
 */
package com.lge.support.fifth.application.util.projector

data class Video(val file_name: String)
