/*
 * Declares the platform's integer event identifiers as constants and maps a number back to the
 * name of the constant that holds it. The class extends ExternalEventIndex, so both sets of
 * constants can be reached through one class name. Several groups take their values from a base
 * plus an offset (5000 for navigation, 7000 for the elevator agent, 8000 for doors). The other
 * groups use literal numbers that are spread through the file out of order. convertToString reads
 * the fields of this class by reflection, then those of ExternalEventIndex, and returns the name
 * of the first field whose value matches. If no field matches, it returns a fixed text. Apart from
 * the constants, no state is kept.
 */
package com.lge.robot.platform;

import java.lang.reflect.Field;

/**
 * getDeclaredFields on this class never reports the constants inherited from ExternalEventIndex,
 * which is why convertToString runs a second, separate scan over the parent class.
 */
public class EventIndex extends ExternalEventIndex{
	// CAUTION! Never modify or duplicate events of externalEventIndex class.
	public static final int  REGISTER  = 0;
	public static final int  UNREGISTER = 1;
	public static final int GET_OS_VERSION = 501;
	public static final int SET_MODEL_NAME = 502;
	public static final int SET_DEFAULT_MAP = 503;

	//Expansion
	public static final int RP_REGISTER = -10;
	public static final int RP_UNREGISTER = -9;
	
	/**
	 * This is far above every other value declared here, the next largest being 20001. Because
	 * this class is searched first, convertToString(98708) returns "NO_EVENT" even if the parent
	 * class also declared that number.
	 */
	public static final int NO_EVENT = 98708;
	public static final int GET_SERVER_CONNECTION = 3001;
	
	public static final int TEST_ROBOT_SETTING = 20001;
	public static final int MAP_CHANGED = 3308;
	
	public static final int SET_IPCAM_IP_ADDR = 3350;
	
	// Gateway center event id
	public static final int GATEWAY_CONNECTION = 2000;
	public static final int GATEWAY_DISCONNECTION = 2001;	
	
	//navigation event id
	public static final int NAVI_EVENT_BASE =5000;
	/**
	 * Offset 0 makes this equal to NAVI_EVENT_BASE itself. Both fields hold 5000, and
	 * getDeclaredFields promises no order, so convertToString(5000) may return either name.
	 */
	public static final int NAVI_ACTION_INFO =NAVI_EVENT_BASE+0;

	/**
	 * A deprecated field is still a declared field with a live value. convertToString keeps
	 * returning these names, and only code that uses them gets a warning.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_ROTATE_ACCEPTED=NAVI_EVENT_BASE+101;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_DOCKING_ACCEPTED=NAVI_EVENT_BASE+102;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_UNDOCKING_ACCEPTED=NAVI_EVENT_BASE+103;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_GOAL_ACCEPTED=NAVI_EVENT_BASE+104;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_SET_ACCEPTED=NAVI_EVENT_BASE+105;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_ACCEPTED=NAVI_EVENT_BASE+106;

	/**
	 * Offsets 151–156 mirror the accepted offsets 101–106 in the same order, 50 apart; for
	 * example, rotate is 5101 when accepted and 5151 when unaccepted.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_ROTATE_UNACCEPTED=NAVI_EVENT_BASE+151;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_DOCKING_UNACCEPTED=NAVI_EVENT_BASE+152;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_UNDOCKING_UNACCEPTED=NAVI_EVENT_BASE+153;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_GOAL_UNACCEPTED=NAVI_EVENT_BASE+154;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_SET_UNACCEPTED=NAVI_EVENT_BASE+155;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_UNACCEPTED=NAVI_EVENT_BASE+156;


	/**
	 * Offsets 3–14 and 25–26 fill the gaps around 1, 2 and 15–24, which are declared further down.
	 * A new offset has to be checked against the whole file, because declaration order does not
	 * show which offsets are taken.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_ROTATE_DONE=NAVI_EVENT_BASE+3;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_DOCKING_DONE=NAVI_EVENT_BASE+4;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_UNDOCKING_DONE=NAVI_EVENT_BASE+5;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_EL_DONE=NAVI_EVENT_BASE+6;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_BOARD_EL_DONE=NAVI_EVENT_BASE+7;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_TAKEOFF_EL_DONE=NAVI_EVENT_BASE+8;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_GOAL_DONE=NAVI_EVENT_BASE+9;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_GOAL_NEAR=NAVI_EVENT_BASE+10;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_PAUSED=NAVI_EVENT_BASE+11;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_RESUMED=NAVI_EVENT_BASE+12;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_TERMINATED=NAVI_EVENT_BASE+13;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_BUILDING_TRANSFER_DONE=NAVI_EVENT_BASE+14;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_SET_DONE=NAVI_EVENT_BASE+25;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_DONE=NAVI_EVENT_BASE+26;

	/**
	 * Failure offsets run 200–208. Below them sit the start offsets 180–181, and above them the
	 * retry and cruise offsets from 250.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_ROTATE_FAIL=NAVI_EVENT_BASE+200;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_DOCKING_FAIL=NAVI_EVENT_BASE+201;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_UNDOCKING_FAIL=NAVI_EVENT_BASE+202;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_GOAL_FAIL=NAVI_EVENT_BASE+203;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_SET_FAIL=NAVI_EVENT_BASE+204;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_FAIL=NAVI_EVENT_BASE+205;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_MOVE_TO_EL_FAIL=NAVI_EVENT_BASE+206;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_BOARD_EL_FAIL=NAVI_EVENT_BASE+207;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_TAKEOFF_EL_FAIL=NAVI_EVENT_BASE+208;
	
	/**
	 * The retry values are not in name order: UNDOCKING takes 253, while BOARD_EL and TAKEOFF_EL
	 * take 251 and 252. The numbers, not the position in the file, define each id.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_DOCKING_RETRY=NAVI_EVENT_BASE+250;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_UNDOCKING_RETRY=NAVI_EVENT_BASE+253;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_BOARD_EL_RETRY=NAVI_EVENT_BASE+251;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_TAKEOFF_EL_RETRY=NAVI_EVENT_BASE+252;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_BOARD_EL_START=NAVI_EVENT_BASE+180;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_TAKEOFF_EL_START=NAVI_EVENT_BASE+181;
	
	/**
	 * Cruise and lineup offsets continue from 254 to 263, directly after the retry block's highest
	 * offset of 253.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ACTION_CRUISE_ACCEPTED=NAVI_EVENT_BASE+254;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_CRUISE_UNACCEPTED=NAVI_EVENT_BASE+255;
	@Deprecated
	public static final int NAVI_EVENT_ACTION_CRUISE_FAIL=NAVI_EVENT_BASE+256;
	public static final int NAVI_EVENT_ACTION_CRUISE_PAUSED=NAVI_EVENT_BASE+257;
	public static final int NAVI_EVENT_ACTION_CRUISE_RESUMED=NAVI_EVENT_BASE+258;
	public static final int NAVI_EVENT_CRUISE_PATH= NAVI_EVENT_BASE+259;
	
	public static final int NAVI_EVENT_WAKE_UP = NAVI_EVENT_BASE+260;
	public static final int NAVI_EVENT_MULTI_LINEUP_STATUS= NAVI_EVENT_BASE+261;
	public static final int NAVI_EVENT_MULTI_LINEUP_SHIFT_START= NAVI_EVENT_BASE+262;
	public static final int NAVI_EVENT_MULTI_LINEUP_SHIFT_END= NAVI_EVENT_BASE+263;
	
	/**
	 * This is a literal rather than a base expression. It equals NAVI_EVENT_BASE + 400 only while
	 * the base stays 5000, and it lies clear of every derived offset here, the highest of which is
	 * 312.
	 */
	@Deprecated
	public static final int NAVI_EVENT_ELEVATOR_DESTINATION_FLOOR_INDEX = 5400;
	
	//Auto charging
	public static final int NAVI_EVENT_DISCHARGE_REDOCKING_START = NAVI_EVENT_BASE+290;
	public static final int NAVI_EVENT_DISCHARGE_REDOCKING_DONE = NAVI_EVENT_BASE+291;
	public static final int NAVI_EVENT_DISCHARGE_REDOCKING_FAIL = NAVI_EVENT_BASE+292;
	
	public static final int NAVI_EVENT_REQUEST_ENGINE_RUNNING= NAVI_EVENT_BASE+293;
	public static final int NAVI_EVENT_RESPONSE_ENGINE_RUNNING= NAVI_EVENT_BASE+294;
	public static final int NAVI_EVENT_RESPONSE_ENGINE_STOPPED= NAVI_EVENT_BASE+295;
	public static final int NAVI_EVENT_TRY_SENSOR_RECOVERY = NAVI_EVENT_BASE+296;
	
	//gkr
	public static final int NAVI_EVENT_GKR_START = NAVI_EVENT_BASE+280;
	public static final int NAVI_EVENT_GKR_END = NAVI_EVENT_BASE+281;
	
	//Global Kidnap Recovery
	public static final int NAVI_EVENT_GLOBAL_RECOVERY= NAVI_EVENT_BASE+282;
	public static final int NAVI_EVENT_MULTI_GLOBAL_PATH_REQ = NAVI_EVENT_BASE+283;
	public static final int NAVI_EVENT_MULTI_GLOBAL_PATH = NAVI_EVENT_BASE+284;
	
	/**
	 * These offsets (1, 2, 15–24) are lower than the done block above, even though they are
	 * declared after it.
	 */
	public static final int NAVI_EVENT_INITIALIZED=NAVI_EVENT_BASE+1;
	public static final int NAVI_EVENT_REQUEST_INITIALIZED=NAVI_EVENT_BASE+2;
	public static final int NAVI_EVENT_ERROR=NAVI_EVENT_BASE+16;
	@Deprecated
	public static final int NAVI_EVENT_STATUS=NAVI_EVENT_BASE+15;

	public static final int NAVI_EVENT_REQUEST_VERSION=NAVI_EVENT_BASE+17;
	public static final int NAVI_EVENT_RESPONSE_VERSION=NAVI_EVENT_BASE+18;
	public static final int NAVI_EVENT_REQUEST_MAP_VERSION=NAVI_EVENT_BASE+19;
	public static final int NAVI_EVENT_RESPONSE_MAP_VERSION=NAVI_EVENT_BASE+20;
	public static final int NAVI_EVENT_REQUEST_ROUTE_AVAILABLE=NAVI_EVENT_BASE+21;
	public static final int NAVI_EVENT_RESPONSE_ROUTE_AVAILABLE=NAVI_EVENT_BASE+22;
	public static final int NAVI_EVENT_REQUEST_ROUTE_OPTIMIZATION=NAVI_EVENT_BASE+23;
	public static final int NAVI_EVENT_RESPONSE_ROUTE_OPTIMIZATION=NAVI_EVENT_BASE+24;

	/**
	 * Offsets 300–312 are the highest derived navigation offsets in this class.
	 */
	public static final int NAVI_EVENT_MAPPING_MSG = NAVI_EVENT_BASE+300;
	public static final int NAVI_EVENT_MAPPING_RESPONSE = NAVI_EVENT_BASE+301;
	
	public static final int NAVI_EVENT_CHARGER_RELAY_OFF_ON = NAVI_EVENT_BASE+302;
	public static final int NAVI_EVENT_MARKER_STATUS = NAVI_EVENT_BASE+303;
	public static final int NAVI_EVENT_CAMERA_STATUS = NAVI_EVENT_BASE+304;
	public static final int NAVI_EVENT_REBOOT_ENGINE = NAVI_EVENT_BASE+305;
	public static final int NAVI_EVENT_REBOOT_ENGINE_COMPLETE = NAVI_EVENT_BASE+306;
	public static final int NAVI_EVENT_MANUAL_MOTION = NAVI_EVENT_BASE+307;

	public static final int NAVI_EVENT_LPP_SET = NAVI_EVENT_BASE+308;
	public static final int NAVI_EVENT_LPP_STATUS = NAVI_EVENT_BASE+309;
	public static final int NAVI_EVENT_SLAM_LOST_POSITION=NAVI_EVENT_BASE+310;
	public static final int NAVI_EVENT_POI_PATH_LIST = NAVI_EVENT_BASE+311;
	public static final int NAVI_EVENT_ENGINE_UPDATE_CONTROL = NAVI_EVENT_BASE+312;
	/**
	 * This is an alias with the same value, 5306, as NAVI_EVENT_REBOOT_ENGINE_COMPLETE. Putting
	 * both names as case labels in one switch fails to compile as a duplicate label, and
	 * convertToString(5306) may return either name.
	 */
	public static final int NAVI_EVENT_REBOOT_ENGINE_UI = NAVI_EVENT_REBOOT_ENGINE_COMPLETE;
	
	//Elevator agent event id
	public static final int EL_AGENT_EVENT_BASE = 7000;
	public static final int EL_AGENT_EVENT_REQUEST = EL_AGENT_EVENT_BASE+1;
	public static final int EL_AGENT_EVENT_REQUEST_DONE = EL_AGENT_EVENT_BASE+2;
	public static final int EL_AGENT_EVENT_READY = EL_AGENT_EVENT_BASE+3;
	public static final int EL_AGENT_EVENT_BOARD_FAIL = EL_AGENT_EVENT_BASE+4;
	public static final int EL_AGENT_EVENT_BOARD_COMPLETE = EL_AGENT_EVENT_BASE+5;
	public static final int EL_AGENT_EVENT_TAKEOFF_FAIL = EL_AGENT_EVENT_BASE+6;
	public static final int EL_AGENT_EVENT_TAKEOFF_COMPLETE = EL_AGENT_EVENT_BASE+7;
	public static final int EL_AGENT_EVENT_BATTERY_OFF = EL_AGENT_EVENT_BASE+8;
	public static final int EL_AGENT_EVENT_FRONT_DOOR_OPENED = EL_AGENT_EVENT_BASE+9;
	public static final int EL_AGENT_EVENT_REAR_DOOR_OPENED = EL_AGENT_EVENT_BASE+10;
	public static final int EL_AGENT_EVENT_FRONT_DOOR_CLOSED = EL_AGENT_EVENT_BASE+11;
	public static final int EL_AGENT_EVENT_REAR_DOOR_CLOSED = EL_AGENT_EVENT_BASE+12;
	public static final int EL_AGENT_EVENT_FLOOR_CHANGED = EL_AGENT_EVENT_BASE+13;
	public static final int EL_AGENT_EVENT_CARCALL_DONE = EL_AGENT_EVENT_BASE+14;
	public static final int EL_AGENT_EVENT_DESTINATION_FLOOR_CALL_DONE = EL_AGENT_EVENT_BASE+15;
	public static final int EL_AGENT_EVENT_SELECT_FLOOR_CANCELED = EL_AGENT_EVENT_BASE+16;
	public static final int EL_AGENT_EVENT_OCCUPY_COMPLETE = EL_AGENT_EVENT_BASE+17;
	public static final int EL_AGENT_EVENT_OCCUPY_FAIL = EL_AGENT_EVENT_BASE+18;
	public static final int EL_AGENT_EVENT_OCCUPY_RELEASE = EL_AGENT_EVENT_BASE+19;
	public static final int EL_AGENT_EVENT_OCCUPY_RELEASE_FAIL = EL_AGENT_EVENT_BASE+20;
	public static final int EL_AGENT_EVENT_CAR_OVERLOADED = EL_AGENT_EVENT_BASE+21;
	public static final int EL_AGENT_EVENT_ARRIVE_BOARD_FLOOR = EL_AGENT_EVENT_BASE+22;
	public static final int EL_AGENT_EVENT_ARRIVE_TAKEOFF_FLOOR = EL_AGENT_EVENT_BASE+23;
	public static final int EL_AGENT_EVENT_ERROR_SERVER_DISCONNECTED = EL_AGENT_EVENT_BASE+24;
	public static final int EL_AGENT_EVENT_ERROR_MODULE_DISCONNECTED = EL_AGENT_EVENT_BASE+25;
	public static final int EL_AGENT_EVENT_ERROR_ELEVATOR_NOT_AVAILABLE = EL_AGENT_EVENT_BASE+26;
	public static final int EL_AGENT_EVENT_ERROR_REQ_TIMEOUT = EL_AGENT_EVENT_BASE+27;
	public static final int EL_AGENT_EVENT_ERROR_INVALID_PARAM = EL_AGENT_EVENT_BASE+28;
	public static final int EL_AGENT_EVENT_CHECK_EL_AVAILABLE = EL_AGENT_EVENT_BASE+29;
	public static final int EL_AGENT_EVENT_EL_AVAILABLE = EL_AGENT_EVENT_BASE+30;
	public static final int EL_AGENT_EVENT_OPERATION_TERMINATED = EL_AGENT_EVENT_BASE+31;
	public static final int EL_AGENT_EVENT_HEIGHT_DETECTED_3_TIMES_IN_A_ROW = EL_AGENT_EVENT_BASE+32;
	public static final int EL_AGENT_EVENT_RELEASE_DOOR = EL_AGENT_EVENT_BASE+33;
	public static final int EL_AGENT_EVENT_DOOR_OPEN_WITHOUT_CARCALL = EL_AGENT_EVENT_BASE+34;
	public static final int EL_AGENT_EVENT_TROUBLE_RELEASE = EL_AGENT_EVENT_BASE+35;
	public static final int EL_AGENT_EVENT_TROUBLE_RELEASE_COMPLETE = EL_AGENT_EVENT_BASE+36;
	public static final int EL_AGENT_EVENT_TROUBLE_RELEASE_FAIL = EL_AGENT_EVENT_BASE+37;
	public static final int EL_AGENT_EVENT_ERROR_SUBSCRIPTION_FAIL = EL_AGENT_EVENT_BASE+38;
	public static final int EL_AGENT_EVENT_ERROR_NETWORK_CONNECTION_FAIL = EL_AGENT_EVENT_BASE+39;
	/**
	 * The offset jumps from 39 to 50 here. Values placed in the gap would still be distinct, but
	 * they would break the grouping the later offsets follow.
	 */
	public static final int EL_AGENT_EVENT_EMERGENCY_ALARM = EL_AGENT_EVENT_BASE+50;
	public static final int EL_AGENT_EVENT_EMERGENCY_TAKEOFF_FLOOR = EL_AGENT_EVENT_BASE+51;
	public static final int EL_AGENT_EVENT_DOOR_TIMEOUT_WARNING = EL_AGENT_EVENT_BASE+52;
	/**
	 * Assignment events restart at offset 60 and run consecutively to 66 (7066).
	 */
	public static final int EL_AGENT_EVENT_REQUEST_EL_ASSIGNMENT = EL_AGENT_EVENT_BASE+60;
	public static final int EL_AGENT_EVENT_EL_ASSIGNMENT = EL_AGENT_EVENT_BASE+61;
	public static final int EL_AGENT_EVENT_ARRIVE_DIFFERENT_BOARD_FLOOR = EL_AGENT_EVENT_BASE+62;
	public static final int EL_AGENT_EVENT_EL_REASSIGNMENT = EL_AGENT_EVENT_BASE+63;
	public static final int EL_AGENT_EVENT_CHANGE_FLOOR = EL_AGENT_EVENT_BASE+64;
	public static final int EL_AGENT_EVENT_CHECK_TAKEOFF_CURRENT_FLOOR = EL_AGENT_EVENT_BASE+65;
	public static final int EL_AGENT_EVENT_TAKEOFF_CURRENT_FLOOR = EL_AGENT_EVENT_BASE+66;
	
	//UI event id
	public static final int RP_ROBOT_POSITION=10005;
	public static final int RP_NAVIGATION_INFO=10006;
	public static final int RP_BATTERY_STATUS=10014;
	public static final int RP_EMERGENCY=10015;
	public static final int RP_SENSOR_ERROR=10020;
	/**
	 * The numbers 3203–3209 are shared out among constants in several places: GET_HEAD_ANGLE 3203,
	 * SEND_POWER_MODE 3204, these 3206–3207, GET_POWER_MODE 3208 and RP_RETURN_POWER_MODE 3209.
	 */
	public static final int RP_HEAD_MOTOR_ANGLE = 3206;
	public static final int RP_HEAD_MOTOR_ERROR = 3207;
	public static final int RP_RETURN_POWER_MODE= 3209;
	
	/**
	 * The range 3240–3243 is declared out of order, with ABNORMAL_ZERO taking 3242 after
	 * ACCUMULATED_ERROR takes 3243.
	 */
	public static final int RP_EXTREME_LOW_BATTERY=3240;
	public static final int RP_DISCHARGING_ON_DOCK=3241;
	public static final int RP_BATTERY_ACCUMULATED_ERROR=3243;
	public static final int RP_BATTERY_ABNORMAL_ZERO=3242;
	public static final int RP_HEAD_MOTOR_RETRY_FAILED= 3212;
	public static final int RP_COLA_STATUS=3252;
	
	public static final int RP_POWER_MODE_STATUS=10026;
	public static final int RP_ENABLE_SENSOR_WATCHDOG=10027;
	public static final int RP_POI_DB_GENERATED=10028;
	public static final int RP_POI_DB_GENERATED_AFTER_MAP_DONE=10029;
	public static final int RP_MAP_UPDATE_DONE=10030;
	public static final int RP_MAP_UPDATE_FAIL=10031;
	public static final int RP_ERROR_STATUS=10032;
	public static final int RP_POI_DB_SET_MAP_INFO_DONE=10040;
	public static final int RP_DEVICE_EMS_ERRORS=10041;	

	/**
	 * The 3000-range literals are scattered across the rest of the file. To pick a free number,
	 * search the whole class; for example, 3146 is unused while its neighbours 3145 and 3147 are
	 * taken.
	 */
	public static final int SEND_EXTRACT_RP_DATABASE = 3076;
	public static final int SEND_ROBOT_INFO = 3086;
	public static final int SEND_EMOTION=3099;
	public static final int GET_BARCODE=3098;
	public static final int GET_ADMIN_PASSWORD=3103;
	public static final int SEND_DO_TERMINATE=3106;
	public static final int SEND_DO_PAUSE=3107;
	public static final int GET_ESCORT_ROUTE=3108;
	
	public static final int SEND_CLOSE_TRASH_BIN=3111;
	public static final int SEND_OPEN_TRASH_BIN=3112;

	public static final int SEND_CARD_DISPENSER_RELEASE=3116;
	public static final int GET_CARD_DISPENSER_STATUS=3117;
	public static final int SEND_CARD_DISPENSER_RESET=3118;

	public static final int SEND_SHARE_VIA_EMAIL=3119;
	public static final int SEND_SHARE_VIA_SMS=3120;
	public static final int GET_ROBOT_HARDWARE_STATUS=3073;
	public static final int GET_ROBOT_HARDWARE_STATUS_POLLING_START=3074;
	public static final int GET_ROBOT_HARDWARE_STATUS_POLLING_STOP=3075;

	public static final int GET_BATTERY_INFO=3122;
	public static final int GET_ROBOT_LOCATION=3123;
	public static final int SEND_DO_PATTERN=3126;
	public static final int SEND_CONGESTION_DRIVING=3127;
	public static final int SEND_DO_RESUME=3128;
	public static final int SEND_DO_RANDOM_PATTERN=3129;
	public static final int SEND_DO_MOVE_RELATIVE=3150;
	public static final int SEND_DO_ROTATE_RELATIVE=3151;
	/**
	 * Docking (3131) and undocking (3132) are declared after 3150 and 3151, so the numbers cannot
	 * be read off by position.
	 */
	public static final int SEND_DO_DOCKING = 3131;
	public static final int SEND_DO_UNDOCKING = 3132;
	public static final int SEND_MOVE_TO_GOAL_LPP=3133;
	public static final int SEND_DO_STRAIGHT_PATTERN=3138;
	public static final int SEND_DO_ROTATION=3140;
	public static final int SEND_MOVE_TO_GOAL_WITH_AREA=3141;
	
	public static final int SEND_EMOTION_STOP=3149;
	public static final int SEND_PLAY_TTS=3201;
	public static final int SEND_HEAD_ANGLE=3202;

	public static final int GET_ROBOT_ERROR=3200;
	
	public static final int GET_POWER_MODE = 3208;
	
	public static final int SEND_REQUEST_AUTO_DOOR_PATH = 3195;
	
	public static final int SEND_DETECTION_CONTROL = 3193;
	public static final int SEND_STERLIZER_CONTROL = 3192;

	public static final int SEND_DETECTION_AREA = 3194;

	public static final int SEND_ENGINE_UPDATE_CONTROL = 3196;

	public static final int CAMERA_RECOVERY_INFO = 3353;
	//auto door
	public static final int DOOR_EVENT_BASE = 8000;
	public static final int REQUEST_OPEN_DOOR = DOOR_EVENT_BASE+1;
	public static final int REQUEST_OPEN_DOOR_SUCCESS = DOOR_EVENT_BASE+2;
	public static final int REQUEST_OPEN_DOOR_FAIL = DOOR_EVENT_BASE+3;
	public static final int REQUEST_CLOSE_DOOR= DOOR_EVENT_BASE+4;
	
	//face recognition
	public static final int DID_USER_ACCESS_ZONE1 = 33;
	public static final int DID_USER_ACCESS_ZONE2 = 34;
	public static final int DID_USER_LEAVE = 35;
	
	// robot hw check
	public static final int GET_DOOR_STATUS = 3221;
	
	public static final int GET_TRAY_STATUS = 3222;
	public static final int GET_HEAD_MOTOR_ERROR = 3210;
	public static final int GET_FIRMWARE_VERSION = 3152; 
	
	public static final int FINISH_UPDATE_RESOURCES = 3307;
	public static final int START_UPDATE_RESOURCES = 3306;
	
	public static final int SEND_BUMPER_RELEASED = 3305;
	public static final int SEND_BUMPER_DETECTED = 3304;
	public static final int SEND_EMERGENCY_DETECTED=3302;
	public static final int SEND_EMERGENCY_RELEASED=3303;
	
	public static final int SEND_START_BLOCKED = 3300;
	public static final int SEND_START_ENABLED = 3301;
	
	public static final int SEND_LASTING_BUMPER_DETECTED = 3311;
	
	public static final int GET_TRASH_BIN_STATUS_CLOSED =3142;
	public static final int GET_TRASH_BIN_STATUS_OPENED =3143;
	public static final int GET_TRASH_BIN_STATUS_FULL =3144;
	public static final int GET_TRASH_BIN_ENABLED =3145;
	public static final int GET_TRASH_BIN_MOTOR_POSITION =3147;
	public static final int GET_TRASH_BIN_EMPTY =3148;
	public static final int GET_MAC_ADDRESS =3139;
	public static final int SEND_INSTALLATION_PLACE = 3160;
	public static final int SEND_CHARGER_LOCATION = 3157;
	public static final int SEND_CHARGER_CLOSE = 3164;
	public static final int SEND_CHARGER_OPEN = 3165;
	
	/**
	 * Besides this deprecated control, SEND_FULL_LED_CONTROL has its own separate value, 3181,
	 * declared further down.
	 */
	@Deprecated
	public static final int SEND_LED_CONTROL = 3121;
	public static final int SEND_DOOR_CONTROL = 3220;
	
	public static final int GET_ROBOT_INFORMATION_WITH_FIRMWARE_VERSION= 3137;
	public static final int GET_LOCAL_MAP=3156;
	public static final int SEND_TO_AGENT_LOCAL_MAP_FOR_TEST=3158;

	public static final int SEND_TO_AGENT_TRASH_BIN_ERROR=3168;
	public static final int SEND_TO_AGENT_EVENT_CARD_DISPENSER=3171;
	public static final int SEND_TO_AGENT_EVENT_ROBOT_ERROR=3180;

	public static final int GET_BARCODE_VIA_EVENT=3109;
	
	public static final int REQUEST_GKR = 3320;
	
	public static final int SEND_ARRIVED_NEAR_BY_TOUCH= 3330;
	
	public static final int SEND_TERMINATE_CALL_BY_TIMEOUT= 3340;
	
	public static final int SEND_TRAY_OPENED_WARNING = 3331;
	public static final int TERMINATE_TRAY_OPENED_WARNING = 3332;
	public static final int SEND_CONTROL_LCD_BACKLIGHT = 3333;
	public static final int GET_BARCODE_VIA_EVENT_RESULT=3110;
	
	public static final int RP_ROBOT_LOG_STATUS=3229;
	public static final int SEND_LAUS_LOG_UPDATE = 3225;
	
	public static final int SEND_LAUS_LOG_ENABLE=3226;
	public static final int RP_GET_DOOR_STATUS=3227;
	public static final int RP_GET_TRAY_STATUS=3228;
	
	public static final int SEND_REMOVE_LOG= 3234;
	public static final int SEND_COMPONENT_RECOVERY= 3309;
	public static final int SEND_DEVICE_REGISTER_DONE = 3310;
	public static final int SEND_ROBOT_ACTIVATION = 3213;
	public static final int SEND_ROBOT_DEACTIVATION = 3214;
	
	/**
	 * ATOM_EVENT_REGISTER_PUSH_MESSAGE, declared below, takes 10034, which sits between these two
	 * values.
	 */
	public static final int SEND_PLAY_FILE = 10033;
	public static final int SEND_PLAY_FILE_SOUND_POOL = 10035;

	public static final int SEND_GUIDE_MODE_START = 3250;
	public static final int SEND_GUIDE_MODE_END = 3251;
	public static final int SEND_TERMINATE_ARRIVED_CALL = 3253;

	public static final int SEND_REQUEST_CRUISE_PATH = 3189;
	public static final int SEND_DO_CRUISE = 3186;
	public static final int SEND_DO_RESUME_CRUISE = 3188;
	public static final int SEND_DO_PAUSE_CRUISE = 3187;
	
	public static final int MULTI_LINEUP_NUM_OF_WAITPOSITIONS=3400;

	public static final int SEND_CHANGE_BRAKE_MODE=3191;
	public static final int GET_BRAKE_STATUS =3183;
	public static final int SEND_FULL_LED_CONTROL =3181;

	public static final int ATOM_EVENT_REGISTER_PUSH_MESSAGE = 10034;
	public static final int AGENT_EVENT_BATTERY_STATUS = 9195;
	
	public static final int SEND_RECOVERY_HW_ERROR_CALL = 3254;
	//AGENT EVENT ID
	public static final int AGENT_EVENT_RETRIEVE_RESOURCE_MAP_DONE=9021;
	public static final int AGENT_MAP_INFO_FROM_UI=9098;
	public static final int AGENT_EVENT_SEND_DEVICE_STATE = 9103;
 	public static final int AGENT_EVENT_POWER_OFF = 9122;
 	public static final int AGENT_EVENT_POWER_OFF_DONE = 9123;
 	public static final int AGENT_EVENT_NAVI_OK = 9201;

	public static final int RP_DOOR_STATUS = 3223;
	public static final int RP_TRAY_STATUS = 3224;

	public static final int APP_EVENT_MULTI_LINEUP_UI_STATUS = 6400;
	public static final int AGENT_EVENT_BATTERY_ABNORMAL = 9194;
	
	/**
	 * The five values 9223–9227 are consecutive, and AGENT_EVENT_REQUEST_WAIT_INDEX below takes
	 * the next one, 9228.
	 */
	public static final int AGENT_EVENT_WAIT_EL_REGISTER = 9223;
	public static final int AGENT_EVENT_WAIT_EL_REGISTER_DONE = 9224;
	public static final int AGENT_EVENT_WAIT_EL_REMOVE = 9225;
	public static final int AGENT_EVENT_WAIT_EL_REMOVE_DONE = 9226;
	public static final int AGENT_EVENT_WAIT_EL_INDEX = 9227;
	
	public static final int AGENT_EVENT_REQUEST_WAIT_INDEX = 9228;
	public static final int UPLOAD_SIMPLE_LOG = 3235;
	
	//Modbus
	public static final int GET_HEAD_ANGLE = 3203;
	
	//PMS
	public static final int SEND_SYSTEM_REBOOT = 3084;
	
	//Setting
	public static final int SEND_INIT_MAP_INFO_POSITION_ONLY = 3163;
	public static final int SEND_MAP_POSITION_FORCE_PRE = 3161;
	public static final int SEND_MAP_POSITION_FORCE_DEFAULT = 3162;
	
	//Robot Registration
	public static final int SEND_BIND = 3166;
	public static final int SEND_UNBIND = 3167;
	
	//Modbus
	public static final int RP_MONITOR_BRAKE_SWITCH_STATUS = 3185;
	public static final int RP_RETURN_BRAKE_STATUS = 3182;
	public static final int RP_MONITOR_BRAKE_RELEASE_STATUS = 3190;

	//MODBUS
	public static final int SEND_MOVE_TO_GOAL=3125;
	public static final int SEND_DO_ESCORT=3124;
	public static final int SEND_POWER_MODE=3204;
	
	// Returns the name of the constant holding the given event value, searching this class before ExternalEventIndex
	public static String convertToString(int nEvent) {

		// Only fields declared in this class are returned, including base, deprecated and alias
		// fields, in no specified order. Each call repeats the whole reflective scan, and no
		// result is cached.
		Field[] fields = EventIndex.class.getDeclaredFields();
		for(Field field : fields) {
			try {
				// This lets get read a field even if it is not public; every field shown here is
				// public.
				field.setAccessible(true);
				// For a static field, the argument to get is ignored, so passing the Class object
				// works. An int field comes back boxed as an Integer.
				Object constant = field.get(EventIndex.class);
				// A reference field holding null is skipped here, before the cast below can unbox
				// it.
				if(constant != null) {
					try {
						// The value is unboxed and compared numerically, so 5101 matches
						// NAVI_EVENT_ACTION_ROTATE_ACCEPTED. A field of another type throws
						// ClassCastException, which the inner catch handles.
						if (nEvent == (Integer) constant) {
							// The first match ends the search, so later fields holding the same
							// value are never reached.
							return field.getName();
						}
					} catch(Exception e) {
						// The exception is only printed, and the loop moves on to the next field,
						// so one odd field does not end the lookup.
						e.printStackTrace();
					}

				}
			} catch(IllegalAccessException e) {
				// An unreadable field is reported and skipped, and the scan carries on with the
				// remaining fields.
				e.printStackTrace();
			}
		}
		
		// This second pass runs only when no field of this class matched. A value declared in both
		// classes therefore resolves to the name defined here.
		fields = ExternalEventIndex.class.getDeclaredFields();
		for(Field field : fields) {
			try {
				field.setAccessible(true);
				// This is the same static read as above, applied to the parent's own declared
				// fields, with the same null and cast handling.
				Object constant = field.get(ExternalEventIndex.class);
				if(constant != null) {
					try {
						if (nEvent == (Integer) constant) {
							return field.getName();
						}
					} catch(Exception e) {
						e.printStackTrace();
					}

				}
			} catch(IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// This line is reached only when neither pass found a match. For example, a value of 42
		// declared in neither class gives "UNRECOGNIZED EVENT (42)", so the caller always gets a
		// non-null text rather than an exception.
		return "UNRECOGNIZED EVENT ("+String.valueOf(nEvent)+")";
	}
}
