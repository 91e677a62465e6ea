/*
 * Holds one snapshot of navigation action state as a bean with Gson annotations: point-of-interest
 * IDs, action and motion state, stop reason, accumulated distance, and autodoor, elevator and
 * building-transfer progress. The @SerializedName tags fix both the JSON keys and the JSON
 * spelling of every enum constant. Each nested enum pairs its constants with int codes and has a
 * fromInteger lookup that scans values() and returns a default constant when no code matches. The
 * copying constructor moves each enum over from a NaviActionInfo by number. A state survives the
 * copy only if both sides give it the same number; any other number becomes the target enum's
 * default.
 */
package com.lge.robot.platform.data.bean;

import com.google.gson.annotations.SerializedName;
import com.lge.robot.platform.data.NaviActionInfo;

/**
 * Every field starts at a non-null default: empty strings, EMPTY, or IDLE for motion, and 0 for
 * the float. A bean built with the no-argument constructor, or from a null source, therefore still
 * prints and serializes complete values.
 */
public class NaviActionInfoBean extends BeanBase {

	/**
	 * Gson writes and reads these constants by their quoted names, not by their int codes; the
	 * codes matter only to getValue and fromInteger. Codes run from 0 to 15 with no gaps, and each
	 * is used once.
	 */
	public enum ActionId {
		@SerializedName("EMPTY") 					EMPTY						(0),
		@SerializedName("MOVE") 					MOVE						(1),
		@SerializedName("ROTATE") 					ROTATE						(2),
		@SerializedName("RELATIVE_ROTATE") 			RELATIVE_ROTATE				(3),
		@SerializedName("DOCKING") 					DOCKING						(4),
		@SerializedName("UNDOCKING") 				UNDOCKING					(5),
		@SerializedName("MOVE_TO_GOAL") 			MOVE_TO_GOAL				(6),
		@SerializedName("CRUISE") 					CRUISE						(7),
		@SerializedName("DISCHARGING_REDOCKING") 	DISCHARGING_REDOCKING		(8),
		@SerializedName("LINEUP_WAIT") 				LINEUP_WAIT					(9),
		@SerializedName("LINEUP_SERVE") 			LINEUP_SERVE				(10),
		@SerializedName("MOVE_TO_GOAL_WITH_PATH") 	MOVE_TO_GOAL_WITH_PATH		(11),
		@SerializedName("BACK_DOCKING") 			BACK_DOCKING				(12),
		@SerializedName("BACK_UNDOCKING") 			BACK_UNDOCKING				(13),
		@SerializedName("MOVE_TO_GOAL_WITH_LPP") 	MOVE_TO_GOAL_WITH_LPP		(14),
		@SerializedName("MOVE_TO_GOAL_WITH_PERSON")	MOVE_TO_GOAL_WITH_PERSON	(15);

		private final int value;

		private ActionId(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Walks values() in declaration order and returns the first constant whose code equals
		 * val. Because the codes are unique, at most one can match. An unknown code such as 16 or
		 * -1 yields EMPTY, not null or an exception, so a caller cannot tell an unmapped code from
		 * a real EMPTY.
		 */
		public static ActionId fromInteger(int val) {
			for(ActionId e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes run from 0 to 8 with no gaps. Gson uses the quoted names, so renaming a constant's
	 * annotation changes the JSON even if the code stays the same.
	 */
	public enum ActionStatus {
		@SerializedName("EMPTY") 		EMPTY 			(0),
		@SerializedName("ACCEPTED") 	ACCEPTED		(1),
		@SerializedName("UNACCEPTED") 	UNACCEPTED		(2),
		@SerializedName("RUN") 			RUN				(3),
		@SerializedName("DONE") 		DONE			(4),
		@SerializedName("TERMINATED") 	TERMINATED		(5),
		@SerializedName("RETRY") 		RETRY			(6),
		@SerializedName("NEAR") 		NEAR			(7),
		@SerializedName("MID_DONE") 	MID_DONE		(8);

		private final int value;

		private ActionStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Works the same way as ActionId.fromInteger. For example, 4 gives DONE, while 9 matches
		 * nothing and gives EMPTY.
		 */
		public static ActionStatus fromInteger(int val) {
			for(ActionStatus e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes are not contiguous. COMPLETE is -1, 19 and 38 to 39 are unused, and ALTERNATIVE_PATH
	 * sits apart at 9999. There is no EMPTY constant, so IDLE with code 0 serves as the fallback
	 * and as the field default.
	 */
	public enum MotionStatus {
		@SerializedName("COMPLETE")					COMPLETE(-1),
		@SerializedName("IDLE")						IDLE(0),
		@SerializedName("NORMAL")					NORMAL(1),
		@SerializedName("ROTATION")					ROTATION(2),
		@SerializedName("STOP_BY_SONAR") 			STOP_BY_SONAR(3),
		@SerializedName("STOP_BY_LIDAR")			STOP_BY_LIDAR(4),
		@SerializedName("STOP_BY_CLIFF_OVERGROUND") STOP_BY_CLIFF_OVERGROUND(5),
		@SerializedName("STOP_BY_BUMPER") 			STOP_BY_BUMPER(6),
		@SerializedName("STOP_BY_OBS") 				STOP_BY_OBS(7),
		@SerializedName("STOP_BY_MOT") 				STOP_BY_MOT(8),
		@SerializedName("STOP_BY_PEOPLE") 			STOP_BY_PEOPLE(9),
		@SerializedName("STOP_BY_CART") 			STOP_BY_CART(10),
		@SerializedName("STOP_BY_STATIC_OBS") 		STOP_BY_STATIC_OBS(11),
		@SerializedName("STOP_BY_VIRTUAL_WALL") 	STOP_BY_VIRTUAL_WALL(12),
		@SerializedName("STOP_BY_UNIDENTIFIED") 	STOP_BY_UNIDENTIFIED(13),
		@SerializedName("AVOIDING_OBS") 			AVOIDING_OBS(14),
		@SerializedName("AVOIDING_COMPLETE") 		AVOIDING_COMPLETE(15),
		@SerializedName("AVOIDING_CLIFF") 			AVOIDING_CLIFF(16),
		@SerializedName("AVOIDING_FAIL") 			AVOIDING_FAIL(17),
		@SerializedName("SENSOR_NOT_YET")			SENSOR_NOT_YET(18),
		@SerializedName("PATH_FAIL_GOAL_OCCUPIED") 		PATH_FAIL_GOAL_OCCUPIED(20),
		@SerializedName("PATH_FAIL_TARGET_BLOCKED")		PATH_FAIL_TARGET_BLOCKED(21),
		@SerializedName("STOP_BY_GROUND_PLANE") 		STOP_BY_GROUND_PLANE(22),
		@SerializedName("STOP_BY_CLIFF_UNDERGROUND") 	STOP_BY_CLIFF_UNDERGROUND(23),
		@SerializedName("ELEVATOR_IN_RIDE_IN")				ELEVATOR_IN_RIDE_IN(24),
		@SerializedName("ELEVATOR_IN_RIDE_IN_HEADING_ALIGN")ELEVATOR_IN_RIDE_IN_HEADING_ALIGN(25),
		@SerializedName("ELEVATOR_IN_FAIL_RETURN")			ELEVATOR_IN_FAIL_RETURN(26),
		@SerializedName("ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN")	ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN(27),
		@SerializedName("ELEVATOR_IN_FAIL_WAITING")			ELEVATOR_IN_FAIL_WAITING(28),
		@SerializedName("FAIL")						FAIL(29),
		@SerializedName("STOP_BY_ANGLE")            STOP_BY_ANGLE(30),
		@SerializedName("STOP_BY_TRAILER")          STOP_BY_TRAILER(31),
		@SerializedName("STOP_BY_ENCODER")			STOP_BY_ENCODER(32),
		@SerializedName("UNDOCKING_FAIL")			UNDOCKING_FAIL(33),
		@SerializedName("DOCKING_SEARCH_FAIL")		DOCKING_SEARCH_FAIL(34),
		@SerializedName("ROTATION_BY_COMPLETE")		ROTATION_BY_COMPLETE(35),
		@SerializedName("STOP_BY_ESCALATOR_DETECTED") STOP_BY_ESCALATOR_DETECTED(36),
		@SerializedName("DETECTING_ESCALATOR_AND_WAITING") DETECTING_ESCALATOR_AND_WAITING(37),
		@SerializedName("INVALID_START")          	INVALID_START(40),
		@SerializedName("INVALID_TARGET")          	INVALID_TARGET(41),
		@SerializedName("INVALID_GRAPH")          	INVALID_GRAPH(42),
		@SerializedName("ALTERNATIVE_PATH")			ALTERNATIVE_PATH(9999);

		private final int value;

		private MotionStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Unlike the other lookups, this one falls back to IDLE. For example, 19 hits no constant
		 * and returns IDLE, while -1 returns COMPLETE and 9999 returns ALTERNATIVE_PATH. Any new
		 * code must be added here as a constant, or it will be read as IDLE.
		 */
		public static MotionStatus fromInteger(int val) {
			for(MotionStatus e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return IDLE;
		}
	}

	/**
	 * Codes run from 0 to 35 with no gaps, and EMPTY (0) doubles as the fallback for unknown
	 * codes.
	 */
	public enum Reason {
		@SerializedName("EMPTY") 					EMPTY 						(0),
		@SerializedName("ENGINE_UNREADY") 			ENGINE_UNREADY 				(1),
		@SerializedName("BUSY") 					BUSY 						(2),
		@SerializedName("TRAY_OPEN") 				TRAY_OPEN 					(3),
		@SerializedName("PENDING") 					PENDING 					(4),
		@SerializedName("INVALID_GOAL") 			INVALID_GOAL 				(5),
		@SerializedName("ERR_SENSOR") 				ERR_SENSOR 					(6),
		@SerializedName("ERR_SLAM") 				ERR_SLAM 					(7),
		@SerializedName("ERR_NON_OPERATION_AREA") 	ERR_NON_OPERATION_AREA 		(8),
		@SerializedName("EMERGENCY") 				EMERGENCY 					(9),
		@SerializedName("PATH_FAIL") 				PATH_FAIL 					(10),
		@SerializedName("PLANNING_FAIL") 			PLANNING_FAIL 				(11),
		@SerializedName("TIMEOUT") 					TIMEOUT 					(12),
		@SerializedName("STOP_COMMAND") 			STOP_COMMAND 				(13),
		@SerializedName("ERR_ELEVATOR") 			ERR_ELEVATOR 				(14),
		@SerializedName("ERR_AUTODOOR") 			ERR_AUTODOOR 				(15),
		@SerializedName("BATTERY_EXTREME_LOW") 		BATTERY_EXTREME_LOW 		(16),
		@SerializedName("CHARGE_FAIL") 				CHARGE_FAIL 				(17),
		@SerializedName("MEAL_POINT") 				MEAL_POINT 					(18),
		@SerializedName("ELEVATOR_UNAVAILABLE") 	ELEVATOR_UNAVAILABLE 		(19),
		@SerializedName("NETWORK_DISCONNECTED") 	NETWORK_DISCONNECTED 		(20),
		@SerializedName("STOP_BY_ARRIVAL") 			STOP_BY_ARRIVAL 			(21),
		@SerializedName("STOP_DURING_GKR") 			STOP_DURING_GKR 			(22),
		@SerializedName("STOP_BY_AGENT") 			STOP_BY_AGENT 				(23),
		@SerializedName("STOP_BY_CHARGING") 		STOP_BY_CHARGING 			(24),
		@SerializedName("ERR_VIRTUAL_WALL") 	    ERR_VIRTUAL_WALL 			(25),
		@SerializedName("ERR_FIXED_OBSTACLE") 	    ERR_FIXED_OBSTACLE 			(26),
		@SerializedName("ERR_CLIFF")	 	        ERR_CLIFF 					(27),
		@SerializedName("ERR_ENGINE_DEAD")          ERR_ENGINE_DEAD             (28),
		@SerializedName("ERR_EMERGENCY_ENVIRONMENT")ERR_EMERGENCY_ENVIRONMENT  (29),
		@SerializedName("ERR_GLOBAL_PATH_TIMEOUT")	ERR_GLOBAL_PATH_TIMEOUT     (30),
		@SerializedName("INVALID_START")	        INVALID_START 			    (31),
		@SerializedName("ERR_RED_ZONE")		        ERR_RED_ZONE                (32),
		@SerializedName("PAUSE_COMMAND")            PAUSE_COMMAND               (33),
		@SerializedName("ERR_ESCALATOR_RECOGNITION")ERR_ESCALATOR_RECOGNITION  (34),
		@SerializedName("ERR_EMS_ERRORS")           ERR_EMS_ERRORS              (35);

		private final int value;

		private Reason(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Any code outside 0 to 35 returns EMPTY. For example, 36 gives EMPTY, and 13 gives
		 * STOP_COMMAND.
		 */
		public static Reason fromInteger(int val) {
			for(Reason e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes run from 0 to 3, and EMPTY is both the field default and the lookup fallback.
	 */
	public enum AutodoorStatus {
		@SerializedName("EMPTY")					EMPTY(0),
		@SerializedName("WAITING_OPEN")				WAITING_OPEN(1),
		@SerializedName("MOVING_THROUGH_DOOR")		MOVING_THROUGH_DOOR(2),
		@SerializedName("MOVING_THROUGH_DOOR_DONE")	MOVING_THROUGH_DOOR_DONE(3);

		private final int value;

		private AutodoorStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Codes outside 0 to 3 return EMPTY. For example, 2 gives MOVING_THROUGH_DOOR.
		 */
		public static AutodoorStatus fromInteger(int val) {
			for(AutodoorStatus e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes run from 0 to 6 with no gaps. The JSON names are the quoted strings, such as
	 * "WAIT_EL", not the ints.
	 */
	public enum ElevatorStatus {
		@SerializedName("EMPTY")			EMPTY(0),
		@SerializedName("MOVE_TO_EL")		MOVE_TO_EL(1),
		@SerializedName("WAIT_ORDER")		WAIT_ORDER(2),
		@SerializedName("WAIT_EL")		WAIT_EL(3),
		@SerializedName("BOARD")			BOARD(4),
		@SerializedName("IN_EL")			IN_EL(5),
		@SerializedName("TAKEOFF")			TAKEOFF(6);

		private final int value;

		private ElevatorStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * An unmatched code such as 7 returns EMPTY, the same constant that a freshly built bean
		 * holds.
		 */
		public static ElevatorStatus fromInteger(int val) {
			for(ElevatorStatus e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes run from 0 to 39 with no gaps, one per constant. New events must take the next free
	 * number to keep the lookup unambiguous.
	 */
	public enum ElevatorEvent {
		@SerializedName("EMPTY")					EMPTY(0),
		@SerializedName("MOVE_TO_EL_DONE")			MOVE_TO_EL_DONE(1),
		@SerializedName("MOVE_TO_EL_FAIL")			MOVE_TO_EL_FAIL(2),
		@SerializedName("WAIT_ORDER_START")			WAIT_ORDER_START(3),
		@SerializedName("WAIT_ORDER_DONE")			WAIT_ORDER_DONE(4),
		@SerializedName("BOARD_EL_START")			BOARD_EL_START(5),
		@SerializedName("BOARD_EL_RETRY")			BOARD_EL_RETRY(6),
		@SerializedName("BOARD_EL_DONE")			BOARD_EL_DONE(7),
		@SerializedName("BOARD_EL_FAIL")			BOARD_EL_FAIL(8),
		@SerializedName("RETURN_TO_FRONT_EL_START")	RETURN_TO_FRONT_EL_START(9),
		@SerializedName("RETURN_TO_FRONT_EL_DONE")	RETURN_TO_FRONT_EL_DONE(10),
		@SerializedName("TAKEOFF_EL_START")			TAKEOFF_EL_START(11),
		@SerializedName("TAKEOFF_EL_RETRY")			TAKEOFF_EL_RETRY(12),
		@SerializedName("TAKEOFF_EL_DONE")			TAKEOFF_EL_DONE(13),
		@SerializedName("TAKEOFF_EL_FAIL") 			TAKEOFF_EL_FAIL(14),
		@SerializedName("IN_EL_ROTATION_START") 	IN_EL_ROTATION_START(15),
		@SerializedName("IN_EL_ROTATION_DONE") 		IN_EL_ROTATION_DONE(16),
		@SerializedName("MOVE_BACK_START") 			MOVE_BACK_START(17),
		@SerializedName("MOVE_BACK_DONE") 			MOVE_BACK_DONE(18),
		@SerializedName("DOOR_OPEN_WITHOUT_CARCALL")DOOR_OPEN_WITHOUT_CARCALL(19),
		@SerializedName("MOVE_TO_SENSING_DONE")     MOVE_TO_SENSING_DONE(20),
		@SerializedName("MOVE_TO_SENSING_FAIL")     MOVE_TO_SENSING_FAIL(21),
		@SerializedName("HEIGHT_NOT_DETECTED")      HEIGHT_NOT_DETECTED(22),
		@SerializedName("HEIGHT_DETECTED")          HEIGHT_DETECTED(23),
		@SerializedName("OVERLOAD_DETECTED")        OVERLOAD_DETECTED(24),
		@SerializedName("WHEELCHAIR_DETECTED")      WHEELCHAIR_DETECTED(25),
		@SerializedName("SLIP_DETECTED_CORRECTION_SUCCESS")      SLIP_DETECTED_CORRECTION_SUCCESS(26),
		@SerializedName("SLIP_DETECTED_CORRECTION_FAIL")      SLIP_DETECTED_CORRECTION_FAIL(27),
		@SerializedName("PRESS_FLOOR_BUTTON")      PRESS_FLOOR_BUTTON(28),
		@SerializedName("NEAR_EL")				NEAR_EL(29),
		@SerializedName("UNMOVABLE_BY_OBSTACLE")				UNMOVABLE_BY_OBSTACLE(30),
		@SerializedName("OBSTACLE_DETECTED")				OBSTACLE_DETECTED(31),
		@SerializedName("ADJUST_POSITION")				ADJUST_POSITION(32),
		@SerializedName("HUMAN_APPROACH")				HUMAN_APPROACH(33),
		@SerializedName("ANOTHER_ROBOT_IN_USE_WAIT_START")	ANOTHER_ROBOT_IN_USE_WAIT_START(34),
		@SerializedName("ANOTHER_ROBOT_IN_USE_WAIT_DONE")	ANOTHER_ROBOT_IN_USE_WAIT_DONE(35),
		@SerializedName("EMERGENCY_TAKEOFF_EL_START")		EMERGENCY_TAKEOFF_EL_START(36),
		@SerializedName("EMERGENCY_TAKEOFF_EL_RETRY")		EMERGENCY_TAKEOFF_EL_RETRY(37),
		@SerializedName("EMERGENCY_TAKEOFF_EL_DONE")		EMERGENCY_TAKEOFF_EL_DONE(38),
		@SerializedName("EMERGENCY_TAKEOFF_EL_FAIL")		EMERGENCY_TAKEOFF_EL_FAIL(39);

		private final int value;

		private ElevatorEvent(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Scans all constants in declaration order. For example, 8 gives BOARD_EL_FAIL, and
		 * anything above 39 or below 0 gives EMPTY.
		 */
		public static ElevatorEvent fromInteger(int val) {
			for(ElevatorEvent e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	/**
	 * Codes run from 0 to 3, and EMPTY is both the field default and the lookup fallback.
	 */
	public enum BuildingTransferStatus {
		@SerializedName("EMPTY") 		EMPTY 			(0),
		@SerializedName("MAP_LOADING_START") 	MAP_LOADING_START	(1),
		@SerializedName("MAP_LOADING") 	MAP_LOADING		(2),
		@SerializedName("MAP_LOADING_DONE") 	MAP_LOADING_DONE		(3);

		private final int value;

		private BuildingTransferStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Codes outside 0 to 3 return EMPTY. For example, 3 gives MAP_LOADING_DONE.
		 */
		public static BuildingTransferStatus fromInteger(int val) {
			for(BuildingTransferStatus e : values()) {
				if(e.getValue() == val) {
					return e;
				}
			}

			return EMPTY;
		}
	}

	@SerializedName("poiId")
	private String poiId = "";		/**< Unique ID of poi (string) */

	@SerializedName("signPoiId")
	private String signPoiId = "";		/**< Unique ID of signage in poi (string) */

	/**
	 * The default EMPTY is also what ActionId.fromInteger returns for unknown codes, so an unset
	 * field and an unmapped source value look the same.
	 */
	@SerializedName("actionId")
	private ActionId actionId = ActionId.EMPTY;	/**< Current action ID */

	@SerializedName("actionStatus")
	private ActionStatus actionStatus = ActionStatus.EMPTY;/**< Current action status */

	/**
	 * The default IDLE matches the fallback of MotionStatus.fromInteger, because that enum has no
	 * EMPTY constant.
	 */
	@SerializedName("motionStatus")
	private MotionStatus motionStatus = MotionStatus.IDLE;/**< Current Motion status */

	@SerializedName("reason")
	private Reason reason = Reason.EMPTY;	/**< Current action reason */

	/**
	 * A primitive float with no initializer, so it starts at 0.0f. The copying constructor takes
	 * the source value unchanged, with no unit conversion.
	 */
	@SerializedName("stackedDistance")
	private float stackedDistance;	/**< 누적주행거리 */

	@SerializedName("autodoorStatus")
	private AutodoorStatus autodoorStatus = AutodoorStatus.EMPTY; /**< 자동문 진입 상태(See \ref AutodoorStatus "enumeration") */

	/**
	 * Floors are kept as free-form strings and copied from the source exactly as given. The empty
	 * string stands for not set.
	 */
	@SerializedName("elevatorCurrentFloor")
	private String elevatorCurrentFloor = ""; /**< Elevator current floor */

	@SerializedName("elevatorDestinationFloor")
	private String elevatorDestinationFloor = ""; /**< Elevator destination floor */

	@SerializedName("elevatorStatus")
	private ElevatorStatus elevatorStatus = ElevatorStatus.EMPTY;/**< Elevator status(See \ref ElevatorStatus "enumeration") */

	@SerializedName("elevatorEvent")
	private ElevatorEvent elevatorEvent = ElevatorEvent.EMPTY;	/**< Elevator action or event(See \ref ElevatorEvent "enumeration") */

	@SerializedName("buildingTransferStatus")
	private BuildingTransferStatus buildingTransferStatus = BuildingTransferStatus.EMPTY; /**< Building transfer status(See \ref BuildingTransferStatus "enumeration") */

	/**
	 * Setters assign without any checks. Passing null stores null, which the matching getter and
	 * toString then hand back as is.
	 */
	public void setActionId(ActionId actionId) {
		this.actionId = actionId;
	}

	public void setActionStatus(ActionStatus actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setAutodoorStatus(AutodoorStatus autodoorStatus) {
		this.autodoorStatus = autodoorStatus;
	}

	public void setBuildingTransferStatus(BuildingTransferStatus buildingTransferStatus) {
		this.buildingTransferStatus = buildingTransferStatus;
	}

	public void setElevatorCurrentFloor(String elevatorCurrentFloor) {
		this.elevatorCurrentFloor = elevatorCurrentFloor;
	}

	public void setElevatorDestinationFloor(String elevatorDestinationFloor) {
		this.elevatorDestinationFloor = elevatorDestinationFloor;
	}

	public void setElevatorEvent(ElevatorEvent elevatorEvent) {
		this.elevatorEvent = elevatorEvent;
	}

	public void setElevatorStatus(ElevatorStatus elevatorStatus) {
		this.elevatorStatus = elevatorStatus;
	}

	public void setMotionStatus(MotionStatus motionStatus) {
		this.motionStatus = motionStatus;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

	public void setSignPoiId(String signPoiId) {
		this.signPoiId = signPoiId;
	}

	public void setStackedDistance(float stackedDistance) {
		this.stackedDistance = stackedDistance;
	}

	/**
	 * Leaves every field at its declared default. Gson uses a no-argument constructor when one is
	 * present, then overwrites only the fields whose keys appear in the JSON, so absent keys keep
	 * these defaults.
	 */
	public NaviActionInfoBean() {
	}

	/**
	 * A null source is ignored and the bean keeps its defaults. Otherwise each enum is carried
	 * across by its int code. For example, a source action whose getValue() is 6 becomes
	 * MOVE_TO_GOAL. A code this side does not define becomes the target enum's fallback constant.
	 * poiId, the two floor strings and the distance are copied directly.
	 */
	public NaviActionInfoBean(NaviActionInfo naviActionInfo) {
		if(naviActionInfo != null) {
			setPoiId(naviActionInfo.getPoiId());
			// getValue() is called straight on each enum returned by the source. A null from any
			// of these getters would throw NullPointerException before the remaining fields are
			// set, leaving the bean partly filled.
			setActionId(ActionId.fromInteger(naviActionInfo.getActionId().getValue()));
			setActionStatus(ActionStatus.fromInteger(naviActionInfo.getActionStatus().getValue()));
			setMotionStatus(MotionStatus.fromInteger(naviActionInfo.getMotionStatus().getValue()));
			setReason(Reason.fromInteger(naviActionInfo.getReason().getValue()));
			setStackedDistance(naviActionInfo.getStackedDistance());
			setAutodoorStatus(AutodoorStatus.fromInteger(naviActionInfo.getAutodoorStatus().getValue()));
			setElevatorCurrentFloor(naviActionInfo.getElevatorCurrentFloor());
			setElevatorDestinationFloor(naviActionInfo.getElevatorDestinationFloor());
			setElevatorStatus(ElevatorStatus.fromInteger(naviActionInfo.getElevatorStatus().getValue()));
			setElevatorEvent(ElevatorEvent.fromInteger(naviActionInfo.getElevatorEvent().getValue()));
			setBuildingTransferStatus(BuildingTransferStatus.fromInteger(naviActionInfo.getBuildingTransferStatus().getValue()));
		}
	}

	/**
	 * Getters return the stored references. Strings and enum constants cannot be changed, so
	 * callers cannot alter the bean through a returned value.
	 */
	public String getPoiId() {
		return poiId;
	}

	public String getSignPoiId() {
		return signPoiId;
	}

	public ActionId getActionId() {
		return actionId;
	}

	public ActionStatus getActionStatus() {
		return actionStatus;
	}

	public MotionStatus getMotionStatus() {
		return motionStatus;
	}

	public Reason getReason() {
		return reason;
	}

	/**
	 * Returns the raw float exactly as set or copied; no rounding or unit conversion is applied
	 * here.
	 */
	public float getStackedDistance() {
		return stackedDistance;
	}

	public AutodoorStatus getAutodoorStatus() {
		return autodoorStatus;
	}

	public String getElevatorCurrentFloor() {
		return elevatorCurrentFloor;
	}

	public String getElevatorDestinationFloor() {
		return elevatorDestinationFloor;
	}

	public ElevatorStatus getElevatorStatus() {
		return elevatorStatus;
	}

	public ElevatorEvent getElevatorEvent() {
		return elevatorEvent;
	}

	public BuildingTransferStatus getBuildingTransferStatus() {
		return buildingTransferStatus;
	}

	/**
	 * Builds a one-line summary for logs. Enum fields print their constant names through the
	 * default Enum.toString, null strings print as "null", and the distance uses Java float
	 * formatting, so 12.5f prints as 12.5.
	 */
	@Override
	public String toString() {
		return NaviActionInfoBean.class.getSimpleName()
				+  " {poiId=" + poiId
				+ ", actionId=" + actionId
				+ ", actionStatus=" + actionStatus
				+ ", motionStatus=" + motionStatus
				+ ", reason=" + reason
				+ ", stackedDistance=" + stackedDistance
				+ ", autodoorStatus=" + autodoorStatus
				+ ", elevatorCurrentFloor=" + elevatorCurrentFloor
				+ ", elevatorDestinationFloor=" + elevatorDestinationFloor
				+ ", elevatorStatus=" + elevatorStatus
				+ ", elevatorEvent=" + elevatorEvent
				+ ", buildingTransferStatus=" + buildingTransferStatus + "}";
	}
}
