/*
 * Shared names for the app: its package name, a resource folder under external storage with a map
 * image in it, and the names of its data files.
 */
package com.lge.support.fifth.application.util

import android.os.Environment

const val APPLICATION_PATH = "com.lge.support.fifth.application"

// 5th용
val ROBOT_RES_PATH = Environment.getExternalStorageDirectory().path + "/jeju_am"
val MAP_PATH = ROBOT_RES_PATH + "/content/JEJU_AEROSPACE.png"

const val TTS_INFO_FILENAME = "tts_info.json"
const val DATABASE_NAME = "robot.db"
const val AR_CONT_FILENAME = "ar_contents.json"
const val AR_CONT_LOC_FILENAME = "ar_contents_loc.json"
const val LOCATION_INFO_FILENAME = "location_info.json"
const val PAGE_INFO_FILENAME = "page_info.json"
