/*
 * Carries one snapshot of a robot navigation action's state across Android process boundaries as a
 * Parcelable, with twelve nested enums and a float and strings holding the action, motion, failure
 * reason, auto-door, elevator and building-transfer state. Each enum also implements Parcelable
 * and puts only its own integer code on the wire; its CREATOR maps that code back to a constant
 * through fromInteger. writeToParcel and the protected Parcel constructor must touch the same
 * fields in the same order, because a Parcel is read positionally. Instances are plain mutable
 * holders, and the copy constructor duplicates every field, including the one the parcel path
 * leaves out.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviActionInfo implements Parcelable {

	/**
	 * Written and read as a plain string, so it survives a round trip with whatever value it held,
	 * empty by default.
	 */
	private String poiId = "";
	/**
	 * Not written by writeToParcel, not read by the Parcel constructor and not printed by
	 * toString. An unparcelled object keeps the empty initializer value, while the copy
	 * constructor does carry it over.
	 */
	private String signPoiID = "";
	private ActionId actionId = ActionId.EMPTY;
	private ActionStatus actionStatus = ActionStatus.EMPTY;
	private MotionStatus motionStatus = MotionStatus.IDLE;
	private Reason reason = Reason.EMPTY;
	/**
	 * Starts at 0.0f and travels as a raw float between the reason and auto-door entries of the
	 * parcel.
	 */
	private float stackedDistance;
	private AutodoorStatus autodoorStatus = AutodoorStatus.EMPTY;
	private String elevatorCurrentFloor = "";
	private String elevatorDestinationFloor = "";
	private ElevatorStatus elevatorStatus = ElevatorStatus.EMPTY;
	private ElevatorEvent elevatorEvent = ElevatorEvent.EMPTY;
	private BuildingTransferStatus buildingTransferStatus = BuildingTransferStatus.EMPTY;

	/**
	 * Android requires this static field to rebuild the object; createFromParcel delegates to the
	 * protected constructor, which relies on writeToParcel's field order.
	 */
	public static final Parcelable.Creator<NaviActionInfo> CREATOR = new Parcelable.Creator<NaviActionInfo>() {
		@Override
		public NaviActionInfo createFromParcel(Parcel source) {
			return new NaviActionInfo(source);
		}

		@Override
		public NaviActionInfo[] newArray(int size) {
			return new NaviActionInfo[size];
		}
	};

	/**
	 * Codes 0 to 15 happen to match declaration order. The parcel carries the explicit value, not
	 * the ordinal, so reordering constants is harmless but changing a value alters the wire
	 * format.
	 */
	public enum ActionId implements Parcelable {
		EMPTY(0),
		MOVE(1),
		ROTATE(2),
		RELATIVE_ROTATE(3),
		DOCKING(4),
		UNDOCKING(5),
		MOVE_TO_GOAL(6),
		CRUISE(7),
		DISCHARGING_REDOCKING(8),
		LINEUP_WAIT(9),
		LINEUP_SERVE(10),
		MOVE_TO_GOAL_WITH_PATH(11),
		BACK_DOCKING(12),
		BACK_UNDOCKING(13),
		MOVE_TO_GOAL_WITH_LPP(14),
		MOVE_TO_GOAL_WITH_PERSON(15);

		/**
		 * The integer that identifies this constant on the wire; fromInteger relies on each value
		 * being distinct.
		 */
		private final int value;
		private ActionId(int value) {
			this.value = value;
		}
		/**
		 * Writes only the code. When the outer class uses writeParcelable, the Parcel first
		 * records the enum's class name, then calls this method.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		/**
		 * Rebuilds the constant from the code through fromInteger, so an unknown code yields a
		 * default constant instead of an exception.
		 */
		public static final Parcelable.Creator<ActionId> CREATOR = new Parcelable.Creator<ActionId>() {
			@Override
			public ActionId createFromParcel(Parcel source) {
				return ActionId.fromInteger(source.readInt());
			}

			@Override
			public ActionId[] newArray(int size) {
				return new ActionId[size];
			}
		};
		public int getValue() {
			return value;
		}
		/**
		 * Linear scan over all constants comparing codes. For example, 6 returns MOVE_TO_GOAL and
		 * 16 matches nothing, so the result is EMPTY, the same as a genuine code 0.
		 */
		public static ActionId fromInteger(int value) {
			for(ActionId objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Same wire scheme as ActionId, with contiguous codes 0 to 7. Unknown codes fall back to
	 * EMPTY.
	 */
	public enum ActionStatus implements Parcelable {
		EMPTY(0),
		ACCEPTED(1),
		UNACCEPTED(2),
		RUN(3),
		DONE(4),
		TERMINATED(5),
		RETRY(6),
		NEAR(7);

		private final int value;
		private ActionStatus(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<ActionStatus> CREATOR = new Parcelable.Creator<ActionStatus>() {
			@Override
			public ActionStatus createFromParcel(Parcel source) {
				return ActionStatus.fromInteger(source.readInt());
			}

			@Override
			public ActionStatus[] newArray(int size) {
				return new ActionStatus[size];
			}
		};
		public int getValue() {
			return value;
		}
		public static ActionStatus fromInteger(int value) {
			for(ActionStatus objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Codes are not contiguous: COMPLETE is -1, and 19, 38, 39 and everything from 43 to 9998 are
	 * unassigned, with ALTERNATIVE_PATH at 9999. Ordinals and codes therefore diverge from the
	 * first constant on.
	 */
	public enum MotionStatus implements Parcelable {
		COMPLETE(-1),
		IDLE(0),
		NORMAL(1),
		ROTATION(2),
		STOP_BY_SONAR(3),
		STOP_BY_LIDAR(4),
		STOP_BY_CLIFF_OVERGROUND(5),
		STOP_BY_BUMPER(6),
		STOP_BY_OBS(7),
		STOP_BY_MOT(8),
		STOP_BY_PEOPLE(9),
		STOP_BY_CART(10),
		STOP_BY_STATIC_OBS(11),
		STOP_BY_VIRTUAL_WALL(12),
		STOP_BY_UNIDENTIFIED(13),
		AVOIDING_OBS(14),
		AVOIDING_COMPLETE(15),
		AVOIDING_CLIFF(16),
		AVOIDING_FAIL(17),
		SENSOR_NOT_YET(18),
		PATH_FAIL_GOAL_OCCUPIED(20),
		PATH_FAIL_TARGET_BLOCKED(21),
		STOP_BY_GROUND_PLANE(22),
		STOP_BY_CLIFF_UNDERGROUND(23),
		ELEVATOR_IN_RIDE_IN(24),
		ELEVATOR_IN_RIDE_IN_HEADING_ALIGN(25),
		ELEVATOR_IN_FAIL_RETURN(26),
		ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN(27),
		ELEVATOR_IN_FAIL_WATING(28),
		FAIL(29),
		STOP_BY_ANGLE(30),
		STOP_BY_TRAILER(31),
		STOP_BY_ENCODER(32),
		UNDOCKING_FAIL(33),
		DOCKING_SEARCH_FAIL(34),
		ROTATION_BY_COMPLETE(35),
		STOP_BY_ESCALATOR_DETECTED(36),
		DETECTING_ESCALATOR_AND_WAITING(37),
		INVALID_START(40),
		INVALID_TARGET(41),
		INVALID_GRAPH(42),
		ALTERNATIVE_PATH(9999);

		private final int value;
		private MotionStatus(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<MotionStatus> CREATOR = new Parcelable.Creator<MotionStatus>() {
			@Override
			public MotionStatus createFromParcel(Parcel source) {
				return MotionStatus.fromInteger(source.readInt());
			}

			@Override
			public MotionStatus[] newArray(int size) {
				return new MotionStatus[size];
			}
		};
		public int getValue() {
			return value;
		}
		/**
		 * Unlike the other enums there is no EMPTY constant, so unmatched codes resolve to IDLE.
		 * For example, fromInteger(19) returns IDLE, indistinguishable from a real code 0.
		 */
		public static MotionStatus fromInteger(int value) {
			for(MotionStatus objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return IDLE;
		}
	}
	/**
	 * Codes run contiguously from 0 to 34; note that INVALID_START here (31) is a different
	 * constant from MotionStatus.INVALID_START (40).
	 */
	public enum Reason implements Parcelable {
		EMPTY(0),
		ENGINE_UNREADY(1),
		BUSY(2),
		TRAY_OPEN(3),
		PENDING(4),
		INVALID_GOAL(5),
		ERR_SENSOR(6),
		ERR_SLAM(7),
		ERR_NON_OPERATION_AREA(8),
		EMERGENCY(9),
		PATH_FAIL(10),
		PLANNING_FAIL(11),
		TIMEOUT(12),
		STOP_COMMAND(13),
		ERR_ELEVATOR(14),
		ERR_AUTODOOR(15),
		BATTERY_EXTREME_LOW(16),
		CHARGE_FAIL(17),
		MEAL_POINT(18),
		ELEVATOR_UNAVAILABLE(19),
		NETWORK_DISCONNECTED(20),
		STOP_BY_ARRIVAL(21),
		STOP_DURING_GKR(22),
		STOP_BY_AGENT(23),
		STOP_BY_CHARGING(24),
		ERR_VIRTUAL_WALL(25),
		ERR_FIXED_OBSTACLE(26),
		ERR_CLIFF(27),
		ERR_ENGINE_DEAD(28),
		ERR_EMERGENCY_ENVIRONMENT(29),
		ERR_GLOBAL_PATH_TIMEOUT(30),
		INVALID_START(31),
		ERR_RED_ZONE(32),
		PAUSE_COMMAND(33),
		ERR_ESCALATOR_RECOGNITION(34);

		private final int value;
		private Reason(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<Reason> CREATOR = new Parcelable.Creator<Reason>() {
			@Override
			public Reason createFromParcel(Parcel source) {
				return Reason.fromInteger(source.readInt());
			}

			@Override
			public Reason[] newArray(int size) {
				return new Reason[size];
			}
		};
		public int getValue() {
			return value;
		}
		/**
		 * Scans all 35 constants; any code outside 0 to 34, such as 35 or -1, returns EMPTY.
		 */
		public static Reason fromInteger(int value) {
			for(Reason objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Four contiguous codes 0 to 3; the same write-int, read-int, fromInteger round trip as the
	 * other enums.
	 */
	public enum AutodoorStatus implements Parcelable {
		EMPTY(0),
		WAITING_OPEN(1),
		MOVING_THROUGH_DOOR(2),
		MOVING_THROUGH_DOOR_DONE(3);

		private final int value;
		private AutodoorStatus(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<AutodoorStatus> CREATOR = new Parcelable.Creator<AutodoorStatus>() {
			@Override
			public AutodoorStatus createFromParcel(Parcel source) {
				return AutodoorStatus.fromInteger(source.readInt());
			}

			@Override
			public AutodoorStatus[] newArray(int size) {
				return new AutodoorStatus[size];
			}
		};
		public int getValue() {
			return value;
		}
		/**
		 * Codes outside 0 to 3 resolve to EMPTY.
		 */
		public static AutodoorStatus fromInteger(int value) {
			for(AutodoorStatus objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Seven contiguous codes 0 to 6; unmatched codes map to EMPTY.
	 */
	public enum ElevatorStatus implements Parcelable {
		EMPTY(0),
		MOVE_TO_EL(1),
		WAIT_ORDER(2),
		WAIT_EL(3),
		BOARD(4),
		IN_EL(5),
		TAKEOFF(6);

		private final int value;
		private ElevatorStatus(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<ElevatorStatus> CREATOR = new Parcelable.Creator<ElevatorStatus>() {
			@Override
			public ElevatorStatus createFromParcel(Parcel source) {
				return ElevatorStatus.fromInteger(source.readInt());
			}

			@Override
			public ElevatorStatus[] newArray(int size) {
				return new ElevatorStatus[size];
			}
		};
		public int getValue() {
			return value;
		}
		public static ElevatorStatus fromInteger(int value) {
			for(ElevatorStatus objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Forty contiguous codes 0 to 39; any value outside that range decodes as EMPTY.
	 */
	public enum ElevatorEvent implements Parcelable {
		EMPTY(0),
		MOVE_TO_EL_DONE(1),
		MOVE_TO_EL_FAIL(2),
		WAIT_ORDER_START(3),
		WAIT_ORDER_DONE(4),
		BOARD_EL_START(5),
		BOARD_EL_RETRY(6),
		BOARD_EL_DONE(7),
		BOARD_EL_FAIL(8),
		RETURN_TO_FRONT_EL_START(9),
		RETURN_TO_FRONT_EL_DONE(10),
		TAKEOFF_EL_START(11),
		TAKEOFF_EL_RETRY(12),
		TAKEOFF_EL_DONE(13),
		TAKEOFF_EL_FAIL(14),
		IN_EL_ROTATION_START(15),
		IN_EL_ROTATION_DONE(16),
		MOVE_BACK_START(17),
		MOVE_BACK_DONE(18),
		DOOR_OPEN_WITHOUT_CARCALL(19),
		MOVE_TO_SENSING_DONE(20),
		MOVE_TO_SENSING_FAIL(21),
		HEIGHT_NOT_DETECTED(22),
		HEIGHT_DETECTED(23),
		OVERLOAD_DETECTED(24),
		WHEELCHAIR_DETECTED(25),
		SLIP_DETECTED_CORRECTION_SUCCESS(26),
		SLIP_DETECTED_CORRECTION_FAIL(27),
		PRESS_FLOOR_BUTTON(28),
		NEAR_EL(29),
		UNMOVABLE_BY_OBSTACLE(30),
		OBSTACLE_DETECTED(31),
		ADJUST_POSITION(32),
		HUMAN_APPROACH(33),
		ANOTHER_ROBOT_IN_USE_WAIT_START(34),
		ANOTHER_ROBOT_IN_USE_WAIT_DONE(35),
		EMERGENCY_TAKEOFF_EL_START(36),
		EMERGENCY_TAKEOFF_EL_RETRY(37),
		EMERGENCY_TAKEOFF_EL_DONE(38),
		EMERGENCY_TAKEOFF_EL_FAIL(39);

		private final int value;
		private ElevatorEvent(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<ElevatorEvent> CREATOR = new Parcelable.Creator<ElevatorEvent>() {
			@Override
			public ElevatorEvent createFromParcel(Parcel source) {
				return ElevatorEvent.fromInteger(source.readInt());
			}

			@Override
			public ElevatorEvent[] newArray(int size) {
				return new ElevatorEvent[size];
			}
		};
		public int getValue() {
			return value;
		}
		public static ElevatorEvent fromInteger(int value) {
			for(ElevatorEvent objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Four contiguous codes 0 to 3; unmatched codes map to EMPTY.
	 */
	public enum BuildingTransferStatus implements Parcelable {
		EMPTY(0),
		MAP_LOADING_START(1),
		MAP_LOADING(2),
		MAP_LOADING_DONE(3);

		private final int value;
		private BuildingTransferStatus(int value) {
			this.value = value;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.value);
		}
		@Override
		public int describeContents() {
			return 0;
		}
		public static final Parcelable.Creator<BuildingTransferStatus> CREATOR = new Parcelable.Creator<BuildingTransferStatus>() {
			@Override
			public BuildingTransferStatus createFromParcel(Parcel source) {
				return BuildingTransferStatus.fromInteger(source.readInt());
			}

			@Override
			public BuildingTransferStatus[] newArray(int size) {
				return new BuildingTransferStatus[size];
			}
		};
		public int getValue() {
			return value;
		}
		public static BuildingTransferStatus fromInteger(int value) {
			for(BuildingTransferStatus objValue: values()) {
				if(objValue.getValue() == value)
					return objValue;
			}
			return EMPTY;
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: string, four enums, float,
	 * enum, two strings, three enums. Swapping any two lines, or adding a field on one side only,
	 * shifts every later read and corrupts the result. signPoiID is not read here and keeps its
	 * field initializer.
	 */
	protected NaviActionInfo(Parcel in) {
		this.poiId = in.readString();
		// readParcelable first reads the class name that writeParcelable stored, loads that class
		// with the given loader, then calls the enum's CREATOR to decode the int code.
		this.actionId = in.readParcelable(ActionId.class.getClassLoader());
		this.actionStatus = in.readParcelable(ActionStatus.class.getClassLoader());
		this.motionStatus = in.readParcelable(MotionStatus.class.getClassLoader());
		this.reason = in.readParcelable(Reason.class.getClassLoader());
		// A raw float, read between the reason and auto-door entries to mirror the write side.
		this.stackedDistance = in.readFloat();
		this.autodoorStatus = in.readParcelable(AutodoorStatus.class.getClassLoader());
		// Both floor values are strings, read in the order current then destination, matching the
		// write side.
		this.elevatorCurrentFloor = in.readString();
		this.elevatorDestinationFloor = in.readString();
		this.elevatorStatus = in.readParcelable(ElevatorStatus.class.getClassLoader());
		this.elevatorEvent = in.readParcelable(ElevatorEvent.class.getClassLoader());
		this.buildingTransferStatus = in.readParcelable(BuildingTransferStatus.class.getClassLoader());
	}

	/**
	 * Leaves every field at its initializer: empty strings, EMPTY enums, IDLE motion and zero
	 * distance.
	 */
	public NaviActionInfo() { }

	/**
	 * A null source leaves the new object at its defaults instead of throwing. Otherwise all
	 * thirteen fields are copied through the getters and setters. Enum constants are shared
	 * singletons and Strings are immutable, so the copy shares no mutable state with the source.
	 */
	public NaviActionInfo(NaviActionInfo naviActionInfo) {
		if (naviActionInfo != null) {
			this.setPoiId(naviActionInfo.getPoiId());
			this.setSignPoiID(naviActionInfo.getSignPoiID());
			this.setActionId(naviActionInfo.getActionId());
			this.setActionStatus(naviActionInfo.getActionStatus());
			this.setMotionStatus(naviActionInfo.getMotionStatus());
			this.setReason(naviActionInfo.getReason());
			this.setStackedDistance(naviActionInfo.getStackedDistance());
			this.setAutodoorStatus(naviActionInfo.getAutodoorStatus());
			this.setElevatorCurrentFloor(naviActionInfo.getElevatorCurrentFloor());
			this.setElevatorDestinationFloor(naviActionInfo.getElevatorDestinationFloor());
			this.setElevatorStatus(naviActionInfo.getElevatorStatus());
			this.setElevatorEvent(naviActionInfo.getElevatorEvent());
			this.setBuildingTransferStatus(naviActionInfo.getBuildingTransferStatus());
		}
	}

	public String getPoiId() {
		return poiId;
	}

	public String getSignPoiID() {
		return signPoiID;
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
	 * Stores the argument as given with no null check; this field never reaches the parcel.
	 */
	public void setSignPoiID(String signPoiID) {
		this.signPoiID = signPoiID;
	}

	public void setElevatorEvent(ElevatorEvent elevatorEvent) {
		this.elevatorEvent = elevatorEvent;
	}

	public void setElevatorStatus(ElevatorStatus elevatorStatus) {
		this.elevatorStatus = elevatorStatus;
	}

	public void setElevatorDestinationFloor(String elevatorDestinationFloor) {
		this.elevatorDestinationFloor = elevatorDestinationFloor;
	}

	public void setElevatorCurrentFloor(String elevatorCurrentFloor) {
		this.elevatorCurrentFloor = elevatorCurrentFloor;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	/**
	 * Like every setter here, accepts null. A null enum is then passed to writeParcelable, which
	 * records it as null, and readParcelable yields null back instead of a default constant.
	 */
	public void setActionId(ActionId actionId) {
		this.actionId = actionId;
	}

	public void setActionStatus(ActionStatus actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setMotionStatus(MotionStatus motionStatus) {
		this.motionStatus = motionStatus;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

	/**
	 * Any float, including negative or NaN, is stored and parcelled unchanged.
	 */
	public void setStackedDistance(float stackedDistance) {
		this.stackedDistance = stackedDistance;
	}

	public void setAutodoorStatus(AutodoorStatus autodoorStatus) {
		this.autodoorStatus = autodoorStatus;
	}

	public void setBuildingTransferStatus(BuildingTransferStatus buildingTransferStatus) {
		this.buildingTransferStatus = buildingTransferStatus;
	}

	/**
	 * Enum fields print by constant name through Enum.toString rather than by wire code; signPoiID
	 * is not included.
	 */
	@Override
	public String toString() {
		return "NaviActionInfo {" +
				"poiId=" + poiId +
				", actionId=" + actionId +
				", actionStatus=" + actionStatus +
				", motionStatus=" + motionStatus +
				", reason=" + reason +
				", stackedDistance=" + stackedDistance +
				", autodoorStatus=" + autodoorStatus +
				", elevatorCurrentFloor=" + elevatorCurrentFloor +
				", elevatorDestinationFloor=" + elevatorDestinationFloor +
				", elevatorStatus=" + elevatorStatus +
				", elevatorEvent=" + elevatorEvent +
				", buildingTransferStatus=" + buildingTransferStatus +
				'}';
	}

	/**
	 * Zero because the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here defines the wire layout the Parcel constructor reads back. Enums go
	 * through writeParcelable, which prefixes each code with the enum's class name. flags are
	 * forwarded to each nested write.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and readString returns it as null, so a null poiId round-trips
		// as null rather than empty.
		dest.writeString(this.poiId);
		dest.writeParcelable(this.actionId,flags);
		dest.writeParcelable(this.actionStatus,flags);
		dest.writeParcelable(this.motionStatus,flags);
		dest.writeParcelable(this.reason,flags);
		dest.writeFloat(this.stackedDistance);
		dest.writeParcelable(this.autodoorStatus,flags);
		dest.writeString(this.elevatorCurrentFloor);
		dest.writeString(this.elevatorDestinationFloor);
		dest.writeParcelable(this.elevatorStatus,flags);
		dest.writeParcelable(this.elevatorEvent,flags);
		dest.writeParcelable(this.buildingTransferStatus,flags);
	}
}
