package com.lge.support.fifth.application.ui.ar

import com.example.core_db.model.ARContents
import org.joda.time.DateTime

/**
 * An AR content on screen: shown until remainTime, on the side itemDir ("LEFT" or "RIGHT").
 */
data class ContentItem(
    val item: ARContents,
    val remainTime: DateTime,
    val itemDir: String,
)

/** A content leaves the screen list once its time is over. */
fun contentRemovable(content: ContentItem): Boolean = !content.remainTime.isAfterNow

/** The image model of a content: the file its imagePath names. */
fun contentImage(content: ContentItem): Any = content.item.imagePath

/** A point of the robot's map, in metres. */
data class Point(val x: Double, val y: Double)
