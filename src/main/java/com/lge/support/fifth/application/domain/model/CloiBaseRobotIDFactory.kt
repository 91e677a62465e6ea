/*
 * Builds a new robot identity for a POI id, and each known id selects its own CloiBaseID class
 * with fixed install and session ids.
 */
package com.lge.support.fifth.application.domain.model

class CloiBaseRobotIDFactory {
    fun create(poiId: String): CloiBaseID {
        // Matching is exact, and any unknown id, an empty one included, falls back to
        // LocalCloiRobotID.
        return when (poiId) {
            "B_NMOK1" -> CloiRobot1ID("으뜸홀", "clobot_central_1")
            "B_NMOK2" -> CloiRobot2ID("역사의 길A", "clobot_central_2")
            "B_NMOK3" -> CloiRobot3ID("경천사탑", "clobot_central_3")
            "B_NMOK4" -> CloiRobot4ID("역사의 길B", "clobot_central_4")
            "JEJU_AEROSPACE" -> JejuAeroCloiRobotID("에어홀_1F", "lg_jam_01")
            "JEJU_MUSEUM1" -> JejuCloiRobot1ID("샘플 전시관", "lg_jnm_01")
            "JEJU_MUSEUM2" -> JejuCloiRobot2ID("샘플 전시관", "lg_jnm_02")
            else -> LocalCloiRobotID("테스트 로봇", "clobot_test_1234")
        }
    }
}
