/*
 * Lists the face display cases, where AMFaceInfo takes ROBOT_UNKNOWN as its default when no case
 * is given.
 */
package com.lge.thirdpartylib.model

enum class AMFaceEmotionCase {
    ROBOT_DEFAULT,
    ROBOT_MOVING,
    ROBOT_MOVING_BLOCKED,
    ROBOT_ERROR,
    ROBOT_INITIAL_SETUP,
    ROBOT_PHOTO_SELFIE,
    ROBOT_DOCENT,
    ROBOT_SIGNAGE,
    ROBOT_ESCORT,
    ROBOT_APP,
    ROBOT_SECURITY,
    ROBOT_AM_CUSTOM_IMAGE,  // 이미지 전용
    ROBOT_AM_CUSTOM_VIDEO,  // 다중 영상 전용
    ROBOT_UNKNOWN,
}
