package com.lge.thirdpartylib.model

/**
 * Description: 모션상태
 * 	flowchart -> ROOT ->  NAV -> NAVIGATION -> StateMotion -- Run
 * 							 																		   |
 *                                                        	-- Move
 *                                                        	-- Rotate
 *                                                        	-- Docking
 */
enum class ModiMotionStatus(val value: Int) {
    /**
     * As a signed 32-bit Int, -2 has the same bits as 0xFFFFFFFE.
     */
    UNKNOWN(-2),		/// 0XFFFFFFFE, part 변경 시 unknown 상태로 진입, navigating 태스크에서만 조작됨
    /**
     * As a signed 32-bit Int, -1 has the same bits as 0xFFFFFFFF.
     */
    COMPLETE(-1),			/// 0XFFFFFFFF, state가 process로 인하여 변경될때, IDLE을 제외한 모든 state가 complete 신호를 받은 후 IDLE로 변경됨
    IDLE(0x0),
    NORMAL(0x1),		/// 일반상태 - 로봇이 가로 방향으로 이동 중인 모든 상태 ( move, docking 등..)
    ROTATION(0x2),		/// ROTATION 상태
    STOP_BY_SONAR(0x3),   /// 소나 - 마스킹 영역(X)   -> 음성 프롬프트
    STOP_BY_LIDAR(0x4),   /// 라이다 - 알수 없는 장애물 ( 계단, 마스킹 영역(O) ) -> 음성 프롬프트 및 HRI 화면 ACK
    STOP_BY_CLIFF_OVERGROUND(0x5),	/// 클리프 오버그라운드 -> 음성 프롬프트
    STOP_BY_BUMPER(0x6),  /// 물리적인 충돌 (범퍼) -> 음성 프롬프트
    STOP_BY_OBS(0x7),	 /// 3d vision - 장애물 -> 음성 프롬프트 및 HRI 화면 ACK, bts*
    STOP_BY_MOT(0x8),		/// 3d vision - 물체    -> 음성 프롬프트
    STOP_BY_PEOPLE(0x9),		/// 3d vision - 보행자 -> bts*
    STOP_BY_CART(0xa),		/// 3d vision -카트 -> bts*
    STOP_BY_STATIC_OBS(0xb),	/// 정적 장애물 (SONAR마스킹, Lidar 마스킹 + 액션엘)
    STOP_BY_VIRTUAL_WALL(0xc),	/// 가상벽 정지
    STOP_BY_UNIDENTIFIED(0xd),	/// 의도하지 않은 STOP 발생 - 원인 파악 후 STATE를 세분화하고 UNIDENTIFIED 지우기
    AVOIDING_OBS(0xe),		/// 회피 주행 중	bts*
    AVOIDING_COMPLETE(0xf),	/// 회피 주행 완료	bts*
    AVOIDING_CLIFF(0x10),		/// 회피 주행 실패, cliff로 인한 종료
    AVOIDING_FAIL(0x11),		/// 회피 주행 실패	bts, meal, rfms* ROS에서 경로를 받지 못함 에러로 응답 or 패스 시작 지점에 장애물 잇음
    SENSOR_NOT_YET(0x12),		/// 미확인 장애물 (LiDAR + 3D Vision)
    INVALID_TARGET(0x13),		/// 유효하지 않은 리프트 타겟 bts*
    PATH_FAIL_GOAL_OCCUPIED(0x14),	/// 목적지에 장애물, 경로 생성 실패 bts* Pedestrian, Cart, Object의 가능성
    PATH_FAIL_TARGET_BLOCKED(0x15), 		/// 목적지 영역이 사용할 수 없음 (ROS 시스템과는 관련 없음,  REPIT, RFMS*)
    STOP_BY_GROUND_PLANE(0x16), 		/// 그라운드 플레인 (평탄도)
    STOP_BY_CLIFF_UNDERGROUND(0x17), 		/// 클리프 언더그라운드
    ELEVATOR_IN_RIDE_IN(0x18), 	/// 엘리베이터 라이딩 이동하는중
    ELEVATOR_IN_RIDE_IN_HEADING_ALIGN(0x19), 	/// 엘리베이터 정렬 중
    ELEVATOR_IN_FAIL_RETURN(0x1a),	/// 엘리베이터 문이 안닫힘(오른쪽)
    ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN(0x1b),/// 엘리베이터 문이 안닫힘(왼쪽)
    ELEVATOR_IN_FAIL_WAITING(0x1c), 		/// 액션 엘 회수 명령
    FAIL(0x1d), 		/// 현재 명령 세부 제어하기 위해 발생
    STOP_BY_ANGLE(0x1e),		/// 사영장 벽면의 경사로 인해 측정 각도 중심에 다른 경사 파악 bts*, 코스트 수정 또는 랩탑업데이트 중에 사용이 되므로 bts에서 제외
    STOP_BY_TRAILER(0x1f),		/// 트레일러 장애물 감지 bts*, 코스트 수정 또는 랩탑업데이트 중에 사용이 되므로 bts에서 제외
    STOP_BY_ENCODER(0x20),		/// 이스케이프 명령 수행 중 엔코더 이동 값 넘어셈 bts*, 코스트 수정 또는 랩탑업데이트 중에 사용이 되므로 bts에서 제외
    UNDOCKING_FAIL(0x21), 			/// 언도킹 명령 수행중 out of range bts*, 코스트 수정 또는 랩탑업데이트 중에 사용이 되므로 bts에서 제외
    DOCKING_SEARCH_FAIL(0x22),	/// 도킹 명렁 수행 중 범위를 벗어남 또는 서치 회전(go straight and rotate) bts*, 코스트 수정 또는 랩탑업데이트 중에 사용이 되므로 bts에서 제외
    ROTATION_BY_COMPLETE(0x23), 		/// ROTATION 값이 0이 되었고 오차 범위 안에 들어왔을때
    /**
     * 9999 sits well outside the contiguous 0x0 to 0x23 range used by the other codes.
     */
    ALTERNATIVE_PATH(9999);

    companion object {
        /**
         * Matching compares exact Int values, so a raw 32-bit reading of 0xFFFFFFFE must arrive as
         * -2 to match UNKNOWN.
         */
        fun fromValue(value: Int): ModiMotionStatus {
            for (status in ModiMotionStatus.values()) {
                if(status.value == value) {
                    return status;
                }
            }
            // Unlike the other enums, an unmatched code falls back to UNKNOWN (-2) rather than to
            // the zero entry, so 0 still means IDLE.
            return UNKNOWN;
        }
    }
}
