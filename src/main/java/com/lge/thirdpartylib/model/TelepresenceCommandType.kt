/*
 * Maps each telepresence command to its string form, with UNKNOWN absorbing anything unrecognised.
 */
package com.lge.thirdpartylib.model

enum class TelepresenceCommandType(val value: String) {

    RETRIEVE_CONTENT_LIST("retrieveContentList"),
    PLAY_CONTENT("playContent"),
    PAUSE_CONTENT("pauseContent"),
    RESUME_CONTENT("resumeContent"),
    REPLAY_CONTENT("replayContent"),
    FINISH_CONTENT("finishContent"),
    REPLACE_VIDEO("replaceVideo"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String?): TelepresenceCommandType {
            // The match on value is exact and case-sensitive, so null or an unlisted string such
            // as "playcontent" yields UNKNOWN.
            return TelepresenceCommandType.values().find { it.value == value } ?: UNKNOWN
        }
    }
}
