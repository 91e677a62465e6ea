/*
 * Reads and writes robot points of interest through a content provider that holds four tables: a
 * synced POI list, a table of locally registered points such as home, charger, return tray and
 * initial floor info, and a multilingual-name table paired with each. Reads go through
 * getCusorFromUriBySelection and getPOIFromCursor. Writes go through insertPOIToPOIDB, updatePOI
 * and deletePOI, and each of them touches the paired name table before the main row. Many public
 * methods branch on isElevatorEnabled: when it is true, lookups span every floor; otherwise they
 * are limited to the floor index of the stored initial-floor-info row. Home, charger and return
 * tray changes also post a message through EventManager, and registrations and updates ask
 * NavigationManager to resend the wait position.
 */
package com.lge.robot.platform.util.poi;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.google.gson.Gson;
import com.lge.robot.platform.EventManager;
import com.lge.robot.platform.RobotSettingManager;
import com.lge.robot.platform.data.BuildingListInfo;
import com.lge.robot.platform.data.PoiInfo;
import com.lge.robot.platform.data.bean.PoiBean;
import com.lge.robot.platform.management.db.RobotDBManager;
import com.lge.robot.platform.navigation.navigation.NavigationManager;
import com.lge.robot.platform.util.poi.data.POI;
import com.lge.robot.platform.util.poi.data.POIName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class POIDBManager {
    private String TAG = "[RPL][POIDBManager]";
    Context mContext;
    /**
     * Replaced with a new RobotDBManager on every excludeDisabledList call; nothing else in this
     * class reads it.
     */
    RobotDBManager branchInfoManager;
    /**
     * Action of the explicit service intent started by generateAllPOI.
     */
    static final String ACTION_GENERATE_DB = "ACTION_GENERATE_DB";

    /**
     * Authority shared by the four content URIs below and by every pattern added to sUriMatcher.
     */
    public static final String CONTENT_AUTHORITY = "com.lge.robot.platform.poi";

    /**
     * Match codes produced by sUriMatcher; getType maps each one to a short type string.
     */
    private static final int POIS = 100;
    private static final int POIS_WITH_ID = 101;
    private static final int REGISTERED_POIS = 102;
    private static final int REGISTERED_POIS_WITH_ID = 103;

    /**
     * Each table name is also the single path segment of its content URI built below.
     */
    public static final String TABLE_POI_LIST = "poilisttable";
    public static final String TABLE_REGISTERED_POI = "registeredpoitable";
    public static final String TABLE_MULTI_LINGUAL = "multilingualtable";
    public static final String TABLE_MULTI_LINGUAL_FOR_REGISTERED_POI = "multilingualforregisteredtable";

    // POI list DB score
    public static final String ID = "_id";
    /**
     * Key column: updatePOI and deletePOI match rows by it, and the name tables hold the same
     * value in MultiLingualColumns.POI_ID.
     */
    public static final String POI_ID = "poi_id";
    public static final String BRANCH = "branch";
    public static final String BUILDING_INDEX = "building_index";
    public static final String FLOOR_INDEX = "floor_index";
    public static final String FLOOR_CODE = "floor_code";
    public static final String FLOOR_NAME_EN = "floor_name_en";
    public static final String FLOOR_NAME_KR = "floor_name_kr";

    /**
     * Holds one or more group names separated by commas; getListFromString and getAllGroups split
     * it.
     */
    public static final String GROUP = "poi_group";
    /**
     * Only getPOIFromCursorWithoutMultilang reads this column back; getPOIFromCursor builds names
     * from the multilingual columns instead.
     */
    public static final String NAME_EN = "name_en";

    /**
     * Holds a POIType code; almost every query in this class filters on it.
     */
    public static final String TYPE = "type";
    public static final String POSITION_X = "position_x";
    public static final String POSITION_Y = "position_y";
    public static final String POSITION_Z = "position_z";
    public static final String THETA = "theta";
    public static final String RADIUS = "radius";
    public static final String IS_RESTRICTED = "is_restricted";
    public static final String ATTRIBUTE_DESC = "attribute_desc";
    public static final String ATTRIBUTE_TEL = "attribute_tel";
    /**
     * Elevator attributes. insertPOIToPOIDB and updatePOI write them, and both cursor readers read
     * them back, only for ELEVATOR, ELIVATOR_WAIT_POS and ELIVATOR_WAIT_POS_FAIL rows.
     */
    public static final String ATTRIBUTE_EL_ID = "attribute_el_id";
    public static final String ATTRIBUTE_EL_VENDOR = "attribute_el_vendor";
    public static final String ATTRIBUTE_EL_DOOR = "attribute_door";
    public static final String ATTRIBUTE_EL_IN_OUT = "attribute_in_out";
    public static final String ATTRIBUTE_EL_FLOOR_LIST = "attribute_el_floor_list";
    public static final String ATTRIBUTE_EL_FLOOR = "attribute_el_floor";
    /**
     * Written and read only for AUTO_DOOR rows.
     */
    public static final String ATTRIBUTE_MAC_ADDRESS = "attribute_mac_address";
    public static final String ATTRIBUTE_COMPANY_NAME = "attribute_company_name";

    /**
     * Written and read only for BUILDING_TRANSFER_POINT rows.
     */
    public static final String BUILDING_TRANSFER_POINT_DEST_MAP = "building_transfer_point_dest_map";
    public static final String BUILDING_TRANSFER_POINT_X = "building_transfer_point_x";
    public static final String BUILDING_TRANSFER_POINT_Y = "building_transfer_point_y";
    public static final String BUILDING_TRANSFER_POINT_Z = "building_transfer_point_z";
    public static final String BUILDING_TRANSFER_POINT_THETA = "building_transfer_point_theta";
    /**
     * Written and read only for FACILITY rows.
     */
    public static final String ATTRIBUTE_FACILITY_LINKED_POI = "attribute_facility_linked_poi";
    /**
     * Set by the register and update methods to the id of the POI that a home, charger or return
     * tray was copied from, because the registered row's own POI_ID is replaced with a temporary
     * value.
     */
    public static final String CANDIDATE_POI_ID = "candidate_poi_id";

    /**
     * Same text as the alias of the squared-distance column that getNearestPOIByRobotPosition adds
     * to its projection, filters on and sorts by.
     */
    public static final String DISTANCE = "distance";

    /**
     * Names stored on the initial-floor-info row; registerInitFloor puts the second one under the
     * ko-KR locale.
     */
    public static final String INIT_FLOOR_NAME_EN = "Initial Floor info";
    public static final String INIT_FLOOR_NAME_KR = "초기층정보";

    public static final String HOME_POI_NAME_EN = "home";
    public static final String HOME_POI_NAME_KR = "홈";
    public static final String CHARGE_POI_NAME_EN = "charger";
    public static final String CHARGE_POI_NAME_KR = "충전대";
    public static final String RETURNTRAY_POI_NAME_EN = "returntray";
    public static final String RETURNTRAY_POI_NAME_KR = "퇴식구";

    public static final String CHARGER_POSITION_NAME_EN = "Charger position info";
    public static final String CHARGER_POSITION_NAME_KR = "충전대좌표정보";

    public static final String  DESTINATION_WITH_POSITION_POI_ID = "DESTINATION_WITH_POSITION_POI_ID";

    public static final String FnB_MODE = "fnb";
    public static final String FnB_PRODUCT_NAME = "ldlim11";
    public static final String HnH_MODE = "hnh";
    public static final String HnH_PRODUCT_NAME = "ldlim10";

    public static final Uri POI_LIST_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).appendPath(TABLE_POI_LIST).build();
    public static final Uri REGISTERED_POI_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).appendPath(TABLE_REGISTERED_POI).build();
    public static final Uri MULTI_LINGUAL_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).appendPath(TABLE_MULTI_LINGUAL).build();
    public static final Uri MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).appendPath(TABLE_MULTI_LINGUAL_FOR_REGISTERED_POI).build();

    private static final int CLEANUP_JOB_ID = 43;

    /**
     * Used only by getType.
     */
    private static final UriMatcher sUriMatcher;

    /**
     * Cursor readers look columns up by name, so order here matters only to
     * getNearestPOIByRobotPosition, which appends a distance expression and reads it at index
     * COLUMNS.length.
     */
    public static final String[] COLUMNS = new String[]{
            ID,
            POI_ID,
            BRANCH,
            BUILDING_INDEX,
            FLOOR_INDEX,
            FLOOR_CODE,
            FLOOR_NAME_EN,
            FLOOR_NAME_KR,
            GROUP,
            NAME_EN,
            TYPE,
            POSITION_X,
            POSITION_Y,
            POSITION_Z,
            THETA,
            RADIUS,
            IS_RESTRICTED,
            ATTRIBUTE_DESC,
            ATTRIBUTE_TEL,
            ATTRIBUTE_EL_ID,
            ATTRIBUTE_EL_VENDOR,
            ATTRIBUTE_EL_DOOR,
            ATTRIBUTE_EL_IN_OUT,
            ATTRIBUTE_EL_FLOOR_LIST,
            ATTRIBUTE_EL_FLOOR,
            ATTRIBUTE_MAC_ADDRESS,
            ATTRIBUTE_COMPANY_NAME,
            BUILDING_TRANSFER_POINT_DEST_MAP,
            BUILDING_TRANSFER_POINT_X,
            BUILDING_TRANSFER_POINT_Y,
            BUILDING_TRANSFER_POINT_Z,
            BUILDING_TRANSFER_POINT_THETA,
            ATTRIBUTE_FACILITY_LINKED_POI,
            CANDIDATE_POI_ID
    };

    /**
     * Same columns as COLUMNS, kept as a separate array for the registered table. The registered
     * query in getNearestPOIByRobotPosition reads its distance column as the last entry after
     * appending to a copy of this list.
     */
    public static final String[] COLUMNS_REGISTERED_POI = new String[]{
            ID,
            POI_ID,
            BRANCH,
            BUILDING_INDEX,
            FLOOR_INDEX,
            FLOOR_CODE,
            FLOOR_NAME_EN,
            FLOOR_NAME_KR,
            GROUP,
            NAME_EN,
            TYPE,
            POSITION_X,
            POSITION_Y,
            POSITION_Z,
            THETA,
            RADIUS,
            IS_RESTRICTED,
            ATTRIBUTE_DESC,
            ATTRIBUTE_TEL,
            ATTRIBUTE_EL_ID,
            ATTRIBUTE_EL_VENDOR,
            ATTRIBUTE_EL_DOOR,
            ATTRIBUTE_EL_IN_OUT,
            ATTRIBUTE_EL_FLOOR_LIST,
            ATTRIBUTE_EL_FLOOR,
            ATTRIBUTE_MAC_ADDRESS,
            ATTRIBUTE_COMPANY_NAME,
            BUILDING_TRANSFER_POINT_DEST_MAP,
            BUILDING_TRANSFER_POINT_X,
            BUILDING_TRANSFER_POINT_Y,
            BUILDING_TRANSFER_POINT_Z,
            BUILDING_TRANSFER_POINT_THETA,
            ATTRIBUTE_FACILITY_LINKED_POI,
            CANDIDATE_POI_ID
    };

    /**
     * ID and POI_ID must stay the first two entries, because merger drops exactly the first two
     * entries of its second argument.
     */
    public static final String[] COLUMNS_MULTI_LINGUAL = new String[]{
            MultiLingualColumns.ID,
            MultiLingualColumns.POI_ID,
            MultiLingualColumns.JA_JP,
            MultiLingualColumns.EN_US,
            MultiLingualColumns.EN_GB,
            MultiLingualColumns.EN_AU,
            MultiLingualColumns.PT_BR,
            MultiLingualColumns.ES_US,
            MultiLingualColumns.HI_IN,
            MultiLingualColumns.TH_TH,
            MultiLingualColumns.FR_CA,
            MultiLingualColumns.AR_XA,
            MultiLingualColumns.ZH_HK,
            MultiLingualColumns.TA_IN,
            MultiLingualColumns.KO_KR,
            MultiLingualColumns.ZH_CN,
            MultiLingualColumns.RU_RU,
            MultiLingualColumns.ES_ES,
            MultiLingualColumns.VI_VN,
            MultiLingualColumns.ID_ID,
            MultiLingualColumns.MS_MY,
            MultiLingualColumns.ZH_TW
    };

    /**
     * Static fields initialise in textual order, so these must stay below the arrays they merge.
     * With 34 POI columns and 22 name columns the result holds 34 + 22 - 2 = 54 names, leaving out
     * the name table's own _id and key column.
     */
    public static final String[] COLUMNS_JOIN_POI_AND_MULTI_LINGUAL = merger(COLUMNS, COLUMNS_MULTI_LINGUAL);
    public static final String[] COLUMNS_JOIN_REGISTERED_POI_AND_MULTI_LINGUAL = merger(COLUMNS_REGISTERED_POI, COLUMNS_MULTI_LINGUAL);

    public static final float NEAREST_POSITION_LIMIT_RADIUS = 0.5f;

    static {
        // content://com.lge.robot.platform.poi/poilisttable
        // content://com.lge.robot.platform.poi/poilisttable/5
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The pattern "#" matches one numeric segment: poilisttable/5 yields POIS_WITH_ID, while
        // poilisttable/abc yields NO_MATCH.
        sUriMatcher.addURI(CONTENT_AUTHORITY, TABLE_POI_LIST, POIS);
        sUriMatcher.addURI(CONTENT_AUTHORITY, TABLE_POI_LIST + "/#", POIS_WITH_ID);
        sUriMatcher.addURI(CONTENT_AUTHORITY, TABLE_REGISTERED_POI, REGISTERED_POIS);
        sUriMatcher.addURI(CONTENT_AUTHORITY, TABLE_REGISTERED_POI + "/#", REGISTERED_POIS_WITH_ID);
    }

    /**
     * Keeps the context for every later call. getCusorFromUriBySelection returns null when the
     * context is null, but the insert, update, delete and updatePOICode paths call its content
     * resolver directly.
     */
    public POIDBManager(Context context) {
        mContext = context;
    }

    /**
     * Returns short type strings, not MIME types. getPOIByPoiId(Uri, String) picks its projection
     * by comparing this result to "registeredpoi". Only the bare registered URI yields that
     * string; the URI with an id suffix yields "registeredpoi/poi" and takes the POI list
     * projection there.
     */
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case POIS:
                return "poilist";
            case POIS_WITH_ID:
                return "poilist/poi";
            case REGISTERED_POIS:
                return "registeredpoi";
            case REGISTERED_POIS_WITH_ID:
                return "registeredpoi/poi";
            default:
                return null;
        }
    }

    /**
     * Reads FLOOR_INDEX from the first INIT_FLOOR_INFO row in the registered table, with no floor
     * filter. Returns "" when no such row exists or no cursor comes back; the per-floor exist and
     * get methods then return false or null.
     */
    public String getCurrentFloorIndex() {
        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, TYPE + "=?", new String[]{Integer.toString(POIType.INIT_FLOOR_INFO)});
        String currentFloorIndex = "";
        if (c != null) {
            if (c.moveToFirst()) {
                currentFloorIndex = c.getString(c.getColumnIndex(POIDBManager.FLOOR_INDEX));
            }
            c.close();
        }
        return currentFloorIndex;
    }

    /**
     * Wraps param in a Bundle under the key "param". The message is sent through EventManager only
     * when that manager exists and is bound; otherwise it is dropped and only a log line records
     * it.
     */
    private void sendMessage(int what, String param) {
        if (checkEventManagerConnection()) {
            Message msg = Message.obtain(null, what);
            Bundle objBundle = new Bundle();
            objBundle.putString("param", param);
            msg.obj = objBundle;
            EventManager em = EventManager.getInstance();
            if (em != null) {
                em.sendMessage(msg);
            }
            Log.d(TAG, "Send message success. send this message to ServiceGateway");
        } else {
            Log.d(TAG, "Send message fail. You need to connect to ServiceGateway by EventManager");
        }
    }

    /**
     * Resolves each bean's id with getPOIByPoiId, which already removes disabled POIs. An id
     * matching nothing adds no stop, and an id matching several rows adds all of them.
     * POIPathPlanner then computes the path with its flag set to true, and each result becomes a
     * PoiBean whose sixth argument is always 0.
     */
    public ArrayList<PoiBean> getAvailableFullPOIBeanPath(ArrayList<PoiBean> beanPoiList) {
        ArrayList<POI> poiList = new ArrayList<POI>();
        ArrayList<PoiBean> beanPath = new ArrayList<PoiBean>();

        for (PoiBean poiBean : beanPoiList) {
            poiList.addAll(getPOIByPoiId(poiBean.getPoi_id()));
        }

        POIPathPlanner pathPlanner = new POIPathPlanner(mContext, this);
        ArrayList<POI> poiPath = pathPlanner.getAvailablePOIPath(poiList, true);
        for (POI poi : poiPath) {
            beanPath.add(new PoiBean(poi.getPositionX(), poi.getPositionY(), poi.getPositionZ(), poi.getTheta(), poi.getPOIId(), 0, poi.getRadius()));
        }
        return beanPath;
    }

    /**
     * Same as getAvailableFullPOIBeanPath except that the planner flag is false.
     */
    public ArrayList<PoiBean> getAvailablePOIBeanPath(ArrayList<PoiBean> beanPoiList) {
        ArrayList<POI> poiList = new ArrayList<POI>();
        ArrayList<PoiBean> beanPath = new ArrayList<PoiBean>();

        for (PoiBean poiBean : beanPoiList) {
            poiList.addAll(getPOIByPoiId(poiBean.getPoi_id()));
        }

        POIPathPlanner pathPlanner = new POIPathPlanner(mContext, this);
        ArrayList<POI> poiPath = pathPlanner.getAvailablePOIPath(poiList, false);
        for (POI poi : poiPath) {
            beanPath.add(new PoiBean(poi.getPositionX(), poi.getPositionY(), poi.getPositionZ(), poi.getTheta(), poi.getPOIId(), 0, poi.getRadius()));
        }
        return beanPath;
    }

    /**
     * Creates a new POIPathPlanner per call with the flag true; no lookup or disabled filtering is
     * done here.
     */
    public ArrayList<POI> getAvailableFullPOIPath(ArrayList<POI> poiList) {
        POIPathPlanner pathPlanner = new POIPathPlanner(mContext, this);
        return pathPlanner.getAvailablePOIPath(poiList, true);
    }

    /**
     * Same as getAvailableFullPOIPath with the planner flag false.
     */
    public ArrayList<POI> getAvailablePOIPath(ArrayList<POI> poiList) {
        POIPathPlanner pathPlanner = new POIPathPlanner(mContext, this);
        return pathPlanner.getAvailablePOIPath(poiList, false);
    }

    /**
     * Called after a successful home, charger or return tray insert or update. The delete branches
     * of the remove methods do not call it.
     */
    private void notifyToNavigation() {
        NavigationManager navi = NavigationManager.getInstance();
        navi.sendRobotWaitPosition();
    }

    /**
     * EventManager.getInstance() may return null, so a null manager and an unbound one both count
     * as not connected.
     */
    private boolean checkEventManagerConnection() {
        EventManager eventManager = EventManager.getInstance();
        return (eventManager != null && eventManager.isBound);
    }

    private boolean checkRobotSettingManagerConnection() {
        RobotSettingManager rsm = RobotSettingManager.getInstance();
        return (rsm != null && rsm.isBound);
    }

    /**
     * Starts an explicit service with ACTION_GENERATE_DB and returns true at once without checking
     * the result of startService, so the DB is filled asynchronously. The "event" extra is
     * attached only when isRetrieveMapDone is true.
     */
    public boolean generateAllPOI(boolean isRetrieveMapDone) {
        Intent serviceIntent = new Intent(ACTION_GENERATE_DB);
        serviceIntent.setComponent(new ComponentName("com.lge.robot.platform", "com.lge.robot.platform.poi.InsertAllToDBService"));
        if (isRetrieveMapDone) {
            serviceIntent.putExtra("event", "AGENT_EVENT_RETRIEVE_RESOURCE_MAP_DONE");
            Log.d(TAG, "generateAllPOI() start. POI generating by AGENT_EVENT_RETRIEVE_RESOURCE_MAP_DONE async");
        } else {
            Log.d(TAG, "generateAllPOI() start. POI generating async");
        }
        mContext.startService(serviceIntent);
        return true;
    }

    public boolean generateAllPOI() {
        return generateAllPOI(false);
    }

    /**
     * In elevator mode, any HOME or HOME_BY_CHARGER row on any floor counts. Otherwise the check
     * is limited to the current floor, and an empty floor index gives false. A null cursor also
     * gives false.
     */
    public boolean existHomeRegistered() {
        Cursor c;
        if (isElevatorEnabled()) {
            String selection = TYPE + "=? or " + TYPE + "=?";
            String[] selectionArgs = new String[]{Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER)};
            c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
            if (c != null) {
                int count = c.getCount();
                Log.d(TAG, "existHomeRegistered() count = " + count);
                boolean ret = false;
                if (count >= 1) {
                    ret = true;
                }
                c.close();
                return ret;
            } else {
                Log.d(TAG, "existHomeRegistered() Cursor = " + c);
            }
            return false;
        } else {
            String currentFloorIndex = getCurrentFloorIndex();
            if ("".equals(currentFloorIndex)) {
                Log.d(TAG, "existHomeRegistered() currentFloorIndex is empty string");
                return false;
            }
            return existHomeRegistered(currentFloorIndex);
        }
    }

    /**
     * Counts HOME and HOME_BY_CHARGER rows on the given floor. A null or "" floor gives false
     * without a query. When elevator mode is off, the register methods use this to allow one home
     * per floor.
     */
    public boolean existHomeRegistered(String floorIndex) {
        boolean ret = false;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }
        String selection = "(" + TYPE + "=? or " + TYPE + "=?)" + " and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER), floorIndex};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
        if (c != null) {
            int count = c.getCount();
            if (count > 0) {
                ret = true;
                Log.d(TAG, "existHomeRegistered(floorIndex). Home is already exist in " + floorIndex);
            } else {
                Log.d(TAG, "existHomeRegistered(floorIndex). Home is not exist in " + floorIndex);
            }
            c.close();
        }
        return ret;
    }

    /**
     * Same pattern as existHomeRegistered() but for CHARGER rows only; a HOME_BY_CHARGER home does
     * not count as a charger.
     */
    public boolean existChargerRegistered() {
        Cursor c;
        if (isElevatorEnabled()) {
            c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, TYPE + "=?", new String[]{Integer.toString(POIType.CHARGER)});
            if (c != null) {
                int count = c.getCount();
                Log.d(TAG, "existChargerRegistered() count = " + count);
                boolean ret = false;
                if (count >= 1) {
                    ret = true;
                }
                c.close();
                return ret;
            } else {
                Log.d(TAG, "existChargerRegistered() Cursor = " + c);
            }
            return false;
        } else {
            String currentFloorIndex = getCurrentFloorIndex();
            if ("".equals(currentFloorIndex)) {
                Log.d(TAG, "existChargerRegistered() currentFloorIndex is empty string");
                return false;
            }
            return existChargerRegistered(currentFloorIndex);
        }
    }

    /**
     * Per-floor CHARGER check used by registerCharger, getChargerPOI and removeCharger; a null or
     * "" floor gives false without a query.
     */
    public boolean existChargerRegistered(String floorIndex) {
        boolean ret = false;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }
        String selection = TYPE + "=? and " + FLOOR_INDEX + "=?";

        String[] selectionArgs = new String[]{Integer.toString(POIType.CHARGER), floorIndex};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
        if (c != null) {
            int count = c.getCount();
            if (count > 0) {
                ret = true;
                Log.d(TAG, "existChargerRegistered(floorIndex). Charger is already exist in " + floorIndex);
            } else {
                Log.d(TAG, "existChargerRegistered(floorIndex). Charger is not exist in " + floorIndex);
            }
            c.close();
        }
        return ret;
    }

    /**
     * Same pattern as existHomeRegistered() for RETURNTRAY rows.
     */
    public boolean existReturnTrayRegistered() {
        Cursor c;
        if (isElevatorEnabled()) {
            c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, TYPE + "=?", new String[]{Integer.toString(POIType.RETURNTRAY)});
            if (c != null) {
                int count = c.getCount();
                Log.d(TAG, "existReturnTrayRegistered() count = " + count);
                boolean ret = false;
                if (count >= 1) {
                    ret = true;
                }
                c.close();
                return ret;
            } else {
                Log.d(TAG, "existReturnTrayRegistered() Cursor = " + c);
            }
            return false;
        } else {
            String currentFloorIndex = getCurrentFloorIndex();
            if ("".equals(currentFloorIndex)) {
                Log.d(TAG, "existReturnTrayRegistered() currentFloorIndex is empty string");
                return false;
            }
            return existReturnTrayRegistered(currentFloorIndex);
        }
    }

    /**
     * Per-floor RETURNTRAY check; a null or "" floor gives false without a query.
     */
    public boolean existReturnTrayRegistered(String floorIndex) {
        boolean ret = false;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }
        String selection = TYPE + "=? and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.RETURNTRAY), floorIndex};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
        if (c != null) {
            int count = c.getCount();
            if (count > 0) {
                ret = true;
                Log.d(TAG, "existReturnTrayRegistered(floorIndex). ReturnTray is already exist in " + floorIndex);
            } else {
                Log.d(TAG, "existReturnTrayRegistered(floorIndex). ReturnTray is not exist in " + floorIndex);
            }
            c.close();
        }
        return ret;
    }

    /**
     * Looks only at the first row getPOIByPoiId returns, and synced rows come before registered
     * ones there. So if a synced NORMAL row and a registered HOME row share the id, the result is
     * false.
     */
    public boolean isHome(String poiId) {
        boolean ret = false;
        ArrayList<POI> aryPOI = getPOIByPoiId(poiId);

        if (aryPOI != null && !aryPOI.isEmpty() && aryPOI.get(0) != null && (aryPOI.get(0).getType() == POIType.HOME || aryPOI.get(0).getType() == POIType.HOME_BY_CHARGER)) {
            Log.d(TAG, "isHome true");
            ret = true;
        }
        return ret;
    }

    /**
     * Checks the type alone, without any database lookup.
     */
    public boolean isHome(@Nonnull POI HomePOI) {
        boolean ret = false;

        if (HomePOI.getType() == POIType.HOME || HomePOI.getType() == POIType.HOME_BY_CHARGER) {
            Log.d(TAG, "isHome true");
            ret = true;
        }
        return ret;
    }

    /**
     * Delegates with theta 0.
     */
    public boolean registerInitFloor(float posX, float posY, float posZ, String buildingIndex, String floorCode, String floorIndex) {
        return registerInitFloor(posX, posY, posZ, 0, buildingIndex, floorCode, floorIndex);
    }

    /**
     * Keeps a single INIT_FLOOR_INFO row in the registered table. If one exists on any floor, it
     * is overwritten under its existing id; otherwise a new row is inserted. The branch is the
     * part of buildingIndex before the first underscore. Returns true in both cases, whatever the
     * database calls return.
     */
    public boolean registerInitFloor(float posX, float posY, float posZ, int theta, String buildingIndex, String floorCode, String floorIndex) {

        POI initPOI = new POI.POIBuilder(""
                , getBranchFromBuildingIndex(buildingIndex)
                , buildingIndex
                , floorIndex
                , floorCode
                , ""
                , ""
                , INIT_FLOOR_NAME_EN
                , INIT_FLOOR_NAME_KR
                , POIType.INIT_FLOOR_INFO
                , posX
                , posY
                , posZ
                , theta
                , 0
                , 0
                , buildingIndex
                , "")
                .build();

        // Used only in the log line below. It stays "" when a row exists but getInitPosPOI cannot
        // read it, and in that case nothing is written.
        String strCondition = "";

        if (existInitPoistionRegistered()) {
            POI initPoiPOI = getInitPosPOI();
            if (initPoiPOI != null) {
                strCondition = "Update";
                String initPOIId = initPoiPOI.getPOIId();
                // The stored id must be reused because updatePOI matches both the name row and the
                // main row by POI id.
                initPOI.setPoiId(initPOIId);
                POIName poiName = new POIName.POINameBuilder(initPOIId, INIT_FLOOR_NAME_EN).build();
                poiName.setName("ko-KR", POIDBManager.INIT_FLOOR_NAME_KR);
                initPOI.setName(poiName);
                updatePOI(initPOI);
            }
        } else {
            strCondition = "Insert";
            // The new id joins building, floor and a fixed suffix: building "B1_2" and floor "3"
            // give "B1_2 3 initPos".
            String initPOIId = buildingIndex + " " + floorIndex + " initPos";
            initPOI.setPoiId(initPOIId);
            POIName poiName = new POIName.POINameBuilder(initPOIId, POIDBManager.INIT_FLOOR_NAME_EN).build();
            poiName.setName("ko-KR", POIDBManager.INIT_FLOOR_NAME_KR);
            initPOI.setName(poiName);
            insertPOIToPOIDB(initPOI);
        }
        Log.d(TAG, strCondition + " Init map " + buildingIndex + " " + " floorIndex " + floorIndex + " pos(" + posX + ", " + posY + ", " + posZ + ") theta " + theta);

        return true;
    }

    /**
     * Returns the number of registered rows deleted, or 0 when no initial-floor-info row exists.
     */
    public int removeInitFloor() {
        int ret = 0;
        if (!existInitPoistionRegistered()) {
            Log.d(TAG, "removeInitFloor(). Registered InitFloor doesn't exist in DB.");
            return ret;
        } else {
            POI initPoiPOI = getInitPosPOI();
            if (initPoiPOI != null) {
                ret = deletePOI(initPoiPOI.getPOIId());
                Log.d(TAG, "removeInitFloor(). InitFloor with ID [" + initPoiPOI.getPOIId() + "] is deleted.");
            }
        }
        Log.d(TAG, "removeInitFloor(). ret = " + ret);
        return ret;
    }

    /**
     * Checks every floor, so any initial-floor-info row makes registerInitFloor update rather than
     * insert.
     */
    public boolean existInitPoistionRegistered() {
        String selection = TYPE + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.INIT_FLOOR_INFO)};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
        boolean ret = false;
        if (c != null) {
            int cnt = c.getCount();
            if (cnt > 0) {
                ret = true;
                Log.d(TAG, "Init Pos already exist");
            } else {
                ret = false;
                Log.d(TAG, "Init Pos dosen't exist");
            }
            c.close();
        }
        return ret;
    }

    /**
     * Registration needs a non-empty POI id, building index and floor index. The id is checked
     * even though the register methods replace it afterwards; registerHomeByLocation sets the
     * placeholder "temp", which passes this check.
     */
    private boolean checkValidRegisterPOI(@Nonnull POI poi) {
        boolean ret = false;
        if (poi.getPOIId() != null && !"".equals(poi.getPOIId())
                && poi.getBuildingIndex() != null && !"".equals(poi.getBuildingIndex())
                && poi.getFloorIndex() != null && !"".equals(poi.getFloorIndex())) {
            ret = true;
        } else {
            Log.d(TAG, "checkValidRegisterPOI() inValid POI id " + poi.getPOIId() + "  bd index " + poi.getBuildingIndex() + "  floor index " + poi.getFloorIndex());
        }
        return ret;
    }

    /**
     * Steps in order: validate the POI; refuse a second home (anywhere in elevator mode, on the
     * same floor otherwise); remap the type; replace the id with a temporary one; insert into the
     * registered table; then notify. The caller's POI object is changed in place. Returns null
     * when any check fails, otherwise the insert result.
     */
    public Uri registerHome(@Nonnull POI homePOI) {
        if (!checkValidRegisterPOI(homePOI)) {
            return null;
        }

        if(isElevatorEnabled()) {
            if(existHomeRegistered()) {
                return null;
            }
        }else{
            if (existHomeRegistered(homePOI.getFloorIndex())) {
                return null;
            }
        }

        // HOME_CANDIDATE and USER_HOME become HOME, and CHARGER becomes HOME_BY_CHARGER; each of
        // these records the source id as candidate id. Any other type becomes HOME and keeps its
        // candidate id. The candidate id must be copied before the id is overwritten below, or it
        // would record the temporary id.
        if (homePOI.getType() == POIType.HOME_CANDIDATE) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME);
        } else if (homePOI.getType() == POIType.CHARGER) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME_BY_CHARGER);
        } else if (homePOI.getType() == POIType.USER_HOME) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME);
        } else {
            homePOI.setType(POIType.HOME);
        }

        // The temporary id is built from building and floor, e.g. "Temp homePOIId B1 3".
        // updatePOICode later rewrites the row's POI_ID to the code carried in a PoiInfo.
        homePOI.setPoiId("Temp homePOIId " + homePOI.getBuildingIndex() + " " + homePOI.getFloorIndex() );

        Uri uri = insertPOIToPOIDB(homePOI);
        // Message 9158 and the navigation notice go out only when the insert returned a URI and
        // getPoiInfoFromPOI could build a PoiInfo, which needs a bound RobotSettingManager.
        if (uri != null) {
            PoiInfo poiInfo = getPoiInfoFromPOI(homePOI);
            if (poiInfo != null) {
                showLogAboutPOI("Register", homePOI);
                sendMessage(9158, poiInfo.toJsonString());
                notifyToNavigation();
            }
        }

        return uri;
    }

    /**
     * Same steps as registerHome, with the type forced to CHARGER; a USER_CHARGER input records
     * its source id as candidate id first. After the insert, a floor without a home gets one
     * derived from this charger.
     */
    public Uri registerCharger(@Nonnull POI chargerPOI) {
        if (!checkValidRegisterPOI(chargerPOI)) {
            return null;
        }

        if(isElevatorEnabled()) {
            if (existChargerRegistered()) {
                return null;
            }
        }else{
            if (existChargerRegistered(chargerPOI.getFloorIndex())) {
                return null;
            }
        }

        if (chargerPOI.getType() == POIType.USER_CHARGER) {
            chargerPOI.setCandidatePOIId(chargerPOI.getPOIId());
        }


        // Temporary id, e.g. "Temp ChargerPOIId B1 3". It and the forced type are set before the
        // home fallback below, so registerHome sees both.
        chargerPOI.setPoiId("Temp ChargerPOIId " + chargerPOI.getBuildingIndex() + " " + chargerPOI.getFloorIndex() );
        chargerPOI.setType(POIType.CHARGER);

        Uri uri = insertPOIToPOIDB(chargerPOI);
        if (uri != null) {
            PoiInfo poiInfo = getPoiInfoFromPOI(chargerPOI);
            if (poiInfo != null) {
                showLogAboutPOI("Register", chargerPOI);
                sendMessage(9158, poiInfo.toJsonString());
                notifyToNavigation();
            }
        }
        // if Home is not exist, charger is home.
        if (!existHomeRegistered(chargerPOI.getFloorIndex())) {
            // chargerPOI now carries its temporary id and type CHARGER. registerHome therefore
            // makes a HOME_BY_CHARGER row whose candidate id is that charger id, then renames the
            // object to the home's temporary id. The charger row is already inserted, so these
            // in-place changes do not touch it.
            registerHome(chargerPOI);
        }

        return uri;
    }

    /**
     * Same steps as registerCharger for RETURNTRAY, without any home fallback; a USER_RETURNTRAY
     * input records its source id as candidate id.
     */
    public Uri registerReturnTray(@Nonnull POI returnTrayPOI) {
        if (!checkValidRegisterPOI(returnTrayPOI)) {
            return null;
        }

        if(isElevatorEnabled()) {
            if(existReturnTrayRegistered()) {
                return null;
            }
        }else{
            if (existReturnTrayRegistered(returnTrayPOI.getFloorIndex())) {
                return null;
            }
        }

        if (returnTrayPOI.getType() == POIType.USER_RETURNTRAY) {
            returnTrayPOI.setCandidatePOIId(returnTrayPOI.getPOIId());
        }

        returnTrayPOI.setPoiId("Temp ReturnTrayPOIId " + returnTrayPOI.getBuildingIndex() + " " + returnTrayPOI.getFloorIndex() );
        returnTrayPOI.setType(POIType.RETURNTRAY);

        Uri uri = insertPOIToPOIDB(returnTrayPOI);
        if (uri != null) {
            PoiInfo poiInfo = getPoiInfoFromPOI(returnTrayPOI);
            if (poiInfo != null) {
                showLogAboutPOI("Register", returnTrayPOI);
                sendMessage(9158, poiInfo.toJsonString());
                notifyToNavigation();
            }
        }

        return uri;
    }


    /**
     * Overwrites the stored home in place. It requires a home in scope, applies the same type
     * mapping as registerHome, then takes the stored row's id so the update hits that row. Returns
     * the number of rows updated, or 0 when no home exists; message 9168 is sent only on a
     * non-zero count.
     */
    public int updateHome(@Nonnull POI homePOI) {
        int ret = 0;
        if(isElevatorEnabled()) {
            if (!existHomeRegistered()) {
                return ret;
            }
        }else{
            if (!existHomeRegistered(homePOI.getFloorIndex())) {
                return ret;
            }
        }

        if (homePOI.getType() == POIType.HOME_CANDIDATE) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME);
        } else if (homePOI.getType() == POIType.CHARGER) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME_BY_CHARGER);
        } else if (homePOI.getType() == POIType.USER_HOME) {
            homePOI.setCandidatePOIId(homePOI.getPOIId());
            homePOI.setType(POIType.HOME);
        } else {
            homePOI.setType(POIType.HOME);
        }

        POI orgPOI = null;
        if(isElevatorEnabled()) {
            orgPOI = getHomePOI();
        }else{
            orgPOI = getHomePOI(homePOI.getFloorIndex());
        }
        if (orgPOI != null) {
            // updatePOI matches by POI_ID. Without this step, the caller's id, for example a
            // synced POI's id, would not select the stored home row.
            homePOI.setPoiId(orgPOI.getPOIId());
            ret = updatePOI(homePOI);
            if (ret != 0) { // update success
                PoiInfo poiInfo = getPoiInfoFromPOI(homePOI);
                if (poiInfo != null) {
                    showLogAboutPOI("Update", homePOI);
                    sendMessage(9168, poiInfo.toJsonString());
                    notifyToNavigation();
                }
            }
        }

        return ret;
    }

    /**
     * Overwrites the stored charger under its stored id, then refreshes a charger-derived home
     * from the same object.
     */
    public int updateCharger(@Nonnull POI chargerPOI) {
        int ret = 0;
        if(isElevatorEnabled()) {
            if (!existChargerRegistered()) {
                return ret;
            }
        }else{
            if (!existChargerRegistered(chargerPOI.getFloorIndex())) {
                return ret;
            }
        }

        if (chargerPOI.getType() == POIType.USER_CHARGER) {
            chargerPOI.setCandidatePOIId(chargerPOI.getPOIId());
        }


        chargerPOI.setType(POIType.CHARGER);
        POI orgPOI = null;
        if(isElevatorEnabled()) {
            orgPOI = getChargerPOI();
        }else{
            orgPOI = getChargerPOI(chargerPOI.getFloorIndex());
        }
        if (orgPOI != null) {
            chargerPOI.setPoiId(orgPOI.getPOIId());
            ret = updatePOI(chargerPOI);
            if (ret != 0) { // update success
                PoiInfo poiInfo = getPoiInfoFromPOI(chargerPOI);
                if (poiInfo != null) {
                    showLogAboutPOI("Update", chargerPOI);
                    sendMessage(9168, poiInfo.toJsonString());
                    notifyToNavigation();
                }
            }
            // update Home if this Home set as Charger
            POI getHomePOI = null;
            if(isElevatorEnabled()) {
                getHomePOI = getHomePOI();
            }else{
                getHomePOI = getHomePOI(chargerPOI.getFloorIndex());
            }
            // chargerPOI now has type CHARGER and the charger's stored id. updateHome maps it to
            // HOME_BY_CHARGER, records the charger id as candidate and takes the home's id, so the
            // home moves with the charger. This step runs even when the charger update changed no
            // row.
            if (getHomePOI != null && (POIType.HOME_BY_CHARGER == getHomePOI.getType())) {
                updateHome(chargerPOI);
            }
        }
        return ret;
    }

    /**
     * Overwrites the stored return tray under its stored id; a USER_RETURNTRAY input records its
     * source id as candidate before the id is replaced.
     */
    public int updateReturnTray(@Nonnull POI returnTrayPOI) {
        int ret = 0;
        if(isElevatorEnabled()) {
            if(!existReturnTrayRegistered()) {
                return ret;
            }
        }else{
            if (!existReturnTrayRegistered(returnTrayPOI.getFloorIndex())) {
                return ret;
            }
        }

        if (returnTrayPOI.getType() == POIType.USER_RETURNTRAY) {
            returnTrayPOI.setCandidatePOIId(returnTrayPOI.getPOIId());
        }

        returnTrayPOI.setType(POIType.RETURNTRAY);
        POI orgPOI = null;
        if(isElevatorEnabled()) {
            orgPOI = getReturnTrayPOI();
        }else{
            orgPOI = getReturnTrayPOI(returnTrayPOI.getFloorIndex());
        }
        if (orgPOI != null) {
            returnTrayPOI.setPoiId(orgPOI.getPOIId());
            // getPOIByPoiId also returns registered-only rows, so the stored return tray row
            // itself matches here unless it is disabled. The candidate id then becomes the stored
            // row's own id, replacing any value set above.
            if(getPOIByPoiId(returnTrayPOI.getPOIId()) != null && getPOIByPoiId(returnTrayPOI.getPOIId()).size() >0){
                returnTrayPOI.setCandidatePOIId(returnTrayPOI.getPOIId());
            }
            ret = updatePOI(returnTrayPOI);
            if (ret != 0) { // update success
                PoiInfo poiInfo = getPoiInfoFromPOI(returnTrayPOI);
                if (poiInfo != null) {
                    showLogAboutPOI("Update", returnTrayPOI);
                    sendMessage(9168, poiInfo.toJsonString());
                    notifyToNavigation();
                }
            }
        }
        return ret;
    }

    /**
     * In elevator mode, the floor comes from the stored home row, whichever floor that is;
     * otherwise it is the current floor. Returns 0 when there is nothing to remove.
     */
    public int removeHome() {
        if(isElevatorEnabled()) {
            POI homePOI = getHomePOI();
            if (homePOI != null) {
                if (homePOI.getFloorIndex() != null) {
                    return removeHome(homePOI.getFloorIndex());
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }else{
            return removeHome(getCurrentFloorIndex());
        }
    }

    /**
     * A HOME_BY_CHARGER home is not deleted while a charger exists on the floor. Instead it is
     * rewritten from that charger through updateHome, and the update count is returned. Otherwise
     * the home row is deleted, message 9166 is sent with its id, and the delete count is returned.
     */
    public int removeHome(String floorIndex) {
        int ret = 0;
        if (!existHomeRegistered(floorIndex)) {
            return ret;
        }

        POI homePOI = getHomePOI(floorIndex);
        POI chargerPOI = getChargerPOI(floorIndex);
        if (homePOI != null) {
            if(POIType.HOME_BY_CHARGER == homePOI.getType() && chargerPOI != null) {
                ret = updateHome(chargerPOI);
            } else {
                ret = deletePOI(homePOI.getPOIId());
                sendMessage(9166, homePOI.getPOIId());
                showLogAboutPOI("Remove", homePOI);
            }
        }
        return ret;
    }

    /**
     * Floor selection works as in removeHome().
     */
    public int removeCharger() {
        if(isElevatorEnabled()) {
            POI chargerPOI = getChargerPOI();
            if (chargerPOI != null) {
                if (chargerPOI.getFloorIndex() != null) {
                    return removeCharger(chargerPOI.getFloorIndex());
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }else{
            return removeCharger(getCurrentFloorIndex());
        }
    }

    /**
     * Deletes the charger and sends message 9166 with its id. The returned count covers the
     * charger rows only, not a home removed afterwards.
     */
    public int removeCharger(String floorIndex) {
        int ret = 0;
        if (!existChargerRegistered(floorIndex)) {
            return ret;
        }

        POI chargerPOI = getChargerPOI(floorIndex);
        POI homePOI = getHomePOI(floorIndex);
        if (chargerPOI != null) {
            ret = deletePOI(chargerPOI.getPOIId());
            sendMessage(9166, chargerPOI.getPOIId());
            showLogAboutPOI("Remove", chargerPOI);
        }
        // homePOI was read before the charger was deleted. removeHome is given the same
        // floorIndex. Because the charger row is already gone, it deletes the home rather than
        // re-linking it.
        if (homePOI != null && homePOI.getType() == POIType.HOME_BY_CHARGER) {
            removeHome(floorIndex);
        }
        return ret;
    }

    /**
     * Floor selection works as in removeHome().
     */
    public int removeReturnTray() {
        if(isElevatorEnabled()) {
            POI returnTrayPOI = getReturnTrayPOI();
            if (returnTrayPOI != null) {
                if (returnTrayPOI.getFloorIndex() != null) {
                    return removeReturnTray(returnTrayPOI.getFloorIndex());
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }else{
            return removeReturnTray(getCurrentFloorIndex());
        }
    }

    /**
     * Deletes the return tray on the floor and sends message 9166 with its id; no other row is
     * touched.
     */
    public int removeReturnTray(String floorIndex) {
        int ret = 0;
        if (!existReturnTrayRegistered(floorIndex)) {
            return ret;
        }

        POI returnTrayPOI = getReturnTrayPOI(floorIndex);
        if (returnTrayPOI != null) {
            ret = deletePOI(returnTrayPOI.getPOIId());
            sendMessage(9166, returnTrayPOI.getPOIId());
            showLogAboutPOI("Remove", returnTrayPOI);
        }
        return ret;
    }

    /**
     * Renames a registered row. It parses a PoiInfo from JSON, chooses the target type from its
     * name, sets POI_ID of every matching registered row to poiInfo.code, and renames the matching
     * name row. Names other than "homepoi" and "chargepoi" fall to return tray; these are the
     * names getPoiInfoFromPOI writes.
     */
    public void updatePOICode(String jsonString) {
        Gson gson = new Gson();

        // Gson returns null for empty JSON input, so nothing is changed then.
        PoiInfo poiInfo = gson.fromJson(jsonString, PoiInfo.class);
        if (poiInfo != null) {
            int targetTable = 0;
            ContentValues pois = new ContentValues();
            ContentValues multiLingual = new ContentValues();
            Log.d(TAG, "updatePOICode() " + poiInfo.code);
            pois.put(POI_ID, poiInfo.code);
            multiLingual.put(MultiLingualColumns.POI_ID, poiInfo.code);

            String strTargetTable = "";
            String[] targetArgs = null;
            POI targetPOI = null;
            // The lookup uses the per-floor getter with poiInfo.floorIndex even in elevator mode.
            // The target row is read before the update because its old id is the key for the
            // name-table update below.
            if ("homepoi".equalsIgnoreCase(poiInfo.name)) {
                targetPOI = getHomePOI(poiInfo.floorIndex);
                // The home type is taken from the stored row so that HOME and HOME_BY_CHARGER are
                // both matched. With no stored home, HOME is used instead.
                targetTable = POIType.HOME;
                if ( targetPOI != null ) {
                    targetTable = targetPOI.getType();
                }

            } else if ("chargepoi".equalsIgnoreCase(poiInfo.name)) {
                targetPOI = getChargerPOI(poiInfo.floorIndex);
                targetTable = POIType.CHARGER;

            } else {
                targetPOI = getReturnTrayPOI(poiInfo.floorIndex);
                targetTable = POIType.RETURNTRAY;
            }

            // In elevator mode, the update hits every row of the target type on every floor;
            // otherwise only the row on poiInfo.floorIndex.
            if ( isElevatorEnabled() ) {
                strTargetTable = TYPE + "=?";
                targetArgs = new String[]{Integer.toString(targetTable)};
            } else {
                strTargetTable = TYPE + "=? and " + FLOOR_INDEX + "=?";
                targetArgs = new String[]{Integer.toString(targetTable), String.valueOf(poiInfo.floorIndex)};
            }
            // The main-table update runs whether or not targetPOI was found; the name row is
            // renamed only when it was.
            mContext.getContentResolver().update(REGISTERED_POI_CONTENT_URI
                    , pois
                    , strTargetTable
                    , targetArgs);

            if ( targetPOI != null ) {
                mContext.getContentResolver().update(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI
                        , multiLingual
                        , MultiLingualColumns.POI_ID + "=?"
                        , new String[]{String.valueOf(targetPOI.getPOIId())});
            }
            Log.d(TAG, "updatePOICode(). Success Target : " + targetTable
                    + "  poi code : " + poiInfo.code
                    + "  multi-lang table " + MultiLingualColumns.POI_ID
                    );
        }
    }

    /**
     * Logging only; nothing is stored or returned.
     */
    public void showLogAboutPOI(String strCondition, @Nonnull POI poi) {
        String strPOI = "POI id : " + poi.getPOIId()
                + "  x : " + poi.getPositionX()
                + "  y : " + poi.getPositionY()
                + "  z : " + poi.getPositionZ()
                + "  theta : " + poi.getTheta()
                + "  building : " + poi.getBuildingIndex()
                + "  floorIndex : " + poi.getFloorIndex()
                ;
        Log.d(TAG, strCondition + " " + poi.getNameEn() + " poi by " + strPOI);
    }

    /**
     * Reads the first INIT_FLOOR_INFO row on any floor, or returns null. getCurrentBranch,
     * getCurrentBuildingIndex and the branch and building fallbacks in insert and update all
     * derive from this row.
     */
    public POI getInitPosPOI() {
        Cursor c = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI,
                POIDBManager.TYPE + "=?", new String[]{Integer.toString(POIType.INIT_FLOOR_INFO)});

        POI ret = null;
        if (c != null) {
            int cnt = c.getCount();
            if (cnt > 0) {
                if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                    ret = getPOIFromCursor(c);
                }
            } else {
                Log.d(TAG, "Init Pos dosen't exist");
            }
            c.close();
        }

        return ret;
    }

    /**
     * Same as getInitPosPOI for the CHARGER_POSITION row.
     */
    public POI getChargerPosPOI() {
        Cursor c = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI,
                POIDBManager.TYPE + "=?", new String[]{Integer.toString(POIType.CHARGER_POSITION)});

        POI ret = null;
        if (c != null) {
            int cnt = c.getCount();
            if (cnt > 0) {
                if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                    ret = getPOIFromCursor(c);
                }
            } else {
                Log.d(TAG, "Charger Pos dosen't exist");
            }
            c.close();
        }

        return ret;
    }

    /**
     * In elevator mode, returns the first HOME or HOME_BY_CHARGER row on any floor. Otherwise it
     * delegates to the current floor, which gives null when that floor index is empty.
     */
    public POI getHomePOI() {
        if(isElevatorEnabled()) {
            String selection = TYPE + "=? or " + TYPE + "=?";
            String[] selectionArgs = new String[]{Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER)};

            Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

            POI ret = null;
            if (c != null) {
                if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                    ret = getPOIFromCursor(c);
                }
                c.close();
            }

            if (ret == null) {
                Log.d(TAG, "getHomePOI by singleton null");
            }
            return ret;
        }else{
            return getHomePOI(getCurrentFloorIndex());
        }
    }

    /**
     * Runs an existence query before the fetch query, so each call costs two provider queries; a
     * null or "" floor returns null at once.
     */
    public POI getHomePOI(String floorIndex) {
        POI ret = null;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }

        if (!existHomeRegistered(floorIndex)) {
            return null;
        }

        String selection = "(" + TYPE + "=? or " + TYPE + "=?)" + " and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER), floorIndex };

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        if (c != null) {
            if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                ret = getPOIFromCursor(c);
            }
            c.close();
        }

        if (ret == null) {
            Log.d(TAG, "getHomePOI(" + floorIndex + ") null");
        }
        return ret;
    }

    /**
     * Returns every home row on every floor, regardless of elevator mode; the list is empty when
     * there are none or the cursor is null.
     */
    public ArrayList<POI> getAllHomePOI() {
        String selection = TYPE + "=? or " + TYPE + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER)};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        ArrayList<POI> poiArray = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                poiArray.add(poi);
            }
            c.close();
        }

        return poiArray;
    }

    /**
     * Scope is all floors in elevator mode and the current floor otherwise.
     */
    public ArrayList<POI> getHomeCandidatePOIList() {
        if(isElevatorEnabled()) {
            return getHomeCandidatePOIListInAllFloor();
        }else{
            return getHomeCandidatePOIList(getCurrentFloorIndex());
        }
    }

    /**
     * Home candidates come from the synced POI list, not the registered table, and do not pass
     * through excludeDisabledList. The floor's registered charger, if any, is appended last so it
     * can also be picked as home; registerHome turns a CHARGER pick into HOME_BY_CHARGER.
     */
    public ArrayList<POI> getHomeCandidatePOIList(String floorIndex) {
        String selection = TYPE + "=? and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.HOME_CANDIDATE), floorIndex};

        Cursor c = getCusorFromUriBySelection(POIDBManager.POI_LIST_CONTENT_URI, COLUMNS, selection, selectionArgs);

        ArrayList<POI> poiArray = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                poiArray.add(poi);
            }
            c.close();
        }

        POI chargerPOI = getChargerPOI(floorIndex);
        if (chargerPOI != null) {
            poiArray.add(chargerPOI);
        }

        return poiArray;
    }


    /**
     * Returns all HOME_CANDIDATE rows in the synced list, followed by every registered charger.
     */
    public ArrayList<POI> getHomeCandidatePOIListInAllFloor() {
        String selection = TYPE + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.HOME_CANDIDATE)};

        Cursor c = getCusorFromUriBySelection(POIDBManager.POI_LIST_CONTENT_URI, COLUMNS, selection, selectionArgs);

        ArrayList<POI> poiArray = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                poiArray.add(poi);
            }
            c.close();
        }

        ArrayList<POI> chargerList = getAllChargerPOI();
        if (chargerList != null) {
            poiArray.addAll(chargerList);
        }

        return poiArray;
    }

    /**
     * In elevator mode, returns the first CHARGER row on any floor; otherwise the charger on the
     * current floor.
     */
    public POI getChargerPOI() {
        if(isElevatorEnabled()) {
            String selection = TYPE + "=?";
            String[] selectionArgs = new String[]{Integer.toString(POIType.CHARGER)};

            Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

            POI ret = null;
            if (c != null) {
                if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                    ret = getPOIFromCursor(c);
                }
                c.close();
            }

            if (ret == null) {
                Log.d(TAG, "getChargerPOI by singleton  null");
            }
            return ret;
        }else{
            return getChargerPOI(getCurrentFloorIndex());
        }
    }

    /**
     * Works like getHomePOI(String): an existence query, then a fetch of the first CHARGER row on
     * the floor.
     */
    public POI getChargerPOI(String floorIndex) {
        POI ret = null;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }

        if (!existChargerRegistered(floorIndex)) {
            return null;
        }

        String selection = TYPE + "=? and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.CHARGER), floorIndex };

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        if (c != null) {
            if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                ret = getPOIFromCursor(c);
            }
            c.close();
        }

        if (ret == null) {
            Log.d(TAG, "getChargerPOI(" + floorIndex + ") null");
        }
        return ret;
    }

    /**
     * Returns every registered CHARGER row on every floor. Used by dropHomeChargerReturnTray,
     * getHomeCandidatePOIListInAllFloor and showCurrentPOIList.
     */
    public ArrayList<POI> getAllChargerPOI() {
        String selection = TYPE + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.CHARGER)};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        ArrayList<POI> poiArray = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                poiArray.add(poi);
            }
            c.close();
        }

        return poiArray;
    }

    /**
     * In elevator mode, returns the first RETURNTRAY row on any floor; otherwise the one on the
     * current floor.
     */
    public POI getReturnTrayPOI() {
        if(isElevatorEnabled()) {
            String selection = TYPE + "=?";
            String[] selectionArgs = new String[]{Integer.toString(POIType.RETURNTRAY)};

            Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

            POI ret = null;
            if (c != null) {
                if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                    ret = getPOIFromCursor(c);
                }
                c.close();
            }

            if (ret == null) {
                Log.d(TAG, "getReturnTrayPOI by singleton null");
            }
            return ret;
        }else{
            return getReturnTrayPOI(getCurrentFloorIndex());
        }
    }

    /**
     * An existence query, then a fetch of the first RETURNTRAY row on the floor; a null or ""
     * floor returns null.
     */
    public POI getReturnTrayPOI(String floorIndex) {
        POI ret = null;
        if (floorIndex == null || "".equals(floorIndex)) {
            return ret;
        }

        if (!existReturnTrayRegistered(floorIndex)) {
            return null;
        }

        String selection = TYPE + "=? and " + FLOOR_INDEX + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.RETURNTRAY), floorIndex };

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        if (c != null) {
            if (c.moveToFirst()) { // at index 0. I guess only 1 row exist.
                ret = getPOIFromCursor(c);
            }
            c.close();
        }

        if (ret == null) {
            Log.d(TAG, "getReturnTrayPOI(" + floorIndex + ") null");
        }
        return ret;
    }

    /**
     * Returns every registered RETURNTRAY row on every floor.
     */
    public ArrayList<POI> getAllReturnTrayPOI() {
        String selection = TYPE + "=?";
        String[] selectionArgs = new String[]{Integer.toString(POIType.RETURNTRAY)};

        Cursor c = getCusorFromUriBySelection(REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        ArrayList<POI> poiArray = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                poiArray.add(poi);
            }
            c.close();
        }

        return poiArray;
    }

    /**
     * Builds a POI from the current cursor row. It reads POI columns and MultiLingualColumns name
     * columns by name from the same row, so the cursor must carry both sets. It does not move the
     * cursor, so callers position it first.
     */
    public POI getPOIFromCursor(Cursor c) {
        POI poi = null;
        int type = c.getInt(c.getColumnIndex(TYPE));
        // The first fifteen locale names go through the builder constructor, keyed by the name
        // row's POI id column; the last five are added with setName under their locale tags.
        POIName poiName = new POIName.POINameBuilder(
                c.getString(c.getColumnIndex(MultiLingualColumns.POI_ID)),
                c.getString(c.getColumnIndex(MultiLingualColumns.JA_JP)),
                c.getString(c.getColumnIndex(MultiLingualColumns.EN_US)),
                c.getString(c.getColumnIndex(MultiLingualColumns.EN_GB)),
                c.getString(c.getColumnIndex(MultiLingualColumns.EN_AU)),
                c.getString(c.getColumnIndex(MultiLingualColumns.PT_BR)),
                c.getString(c.getColumnIndex(MultiLingualColumns.ES_US)),
                c.getString(c.getColumnIndex(MultiLingualColumns.HI_IN)),
                c.getString(c.getColumnIndex(MultiLingualColumns.TH_TH)),
                c.getString(c.getColumnIndex(MultiLingualColumns.FR_CA)),
                c.getString(c.getColumnIndex(MultiLingualColumns.AR_XA)),
                c.getString(c.getColumnIndex(MultiLingualColumns.ZH_HK)),
                c.getString(c.getColumnIndex(MultiLingualColumns.TA_IN)),
                c.getString(c.getColumnIndex(MultiLingualColumns.KO_KR)),
                c.getString(c.getColumnIndex(MultiLingualColumns.ZH_CN)),
                c.getString(c.getColumnIndex(MultiLingualColumns.RU_RU)))
                .setName("es-ES", c.getString(c.getColumnIndex(MultiLingualColumns.ES_ES)))
                .setName("vi-VN", c.getString(c.getColumnIndex(MultiLingualColumns.VI_VN)))
                .setName("id-ID", c.getString(c.getColumnIndex(MultiLingualColumns.ID_ID)))
                .setName("ms-MY", c.getString(c.getColumnIndex(MultiLingualColumns.MS_MY)))
                .setName("zh-TW", c.getString(c.getColumnIndex(MultiLingualColumns.ZH_TW)))
                .build();

        POI.POIBuilder build = new POI.POIBuilder(
                c.getString(c.getColumnIndex(POI_ID)),
                c.getString(c.getColumnIndex(BRANCH)),
                c.getString(c.getColumnIndex(BUILDING_INDEX)),
                c.getString(c.getColumnIndex(FLOOR_INDEX)),
                c.getString(c.getColumnIndex(FLOOR_CODE)),
                c.getString(c.getColumnIndex(FLOOR_NAME_EN)),
                c.getString(c.getColumnIndex(FLOOR_NAME_KR)),
                c.getString(c.getColumnIndex(GROUP)),
                poiName,
                c.getInt(c.getColumnIndex(TYPE)),
                c.getFloat(c.getColumnIndex(POSITION_X)),
                c.getFloat(c.getColumnIndex(POSITION_Y)),
                c.getFloat(c.getColumnIndex(POSITION_Z)),
                c.getInt(c.getColumnIndex(THETA)),
                c.getFloat(c.getColumnIndex(RADIUS)),
                c.getInt(c.getColumnIndex(IS_RESTRICTED)),
                c.getString(c.getColumnIndex(ATTRIBUTE_DESC)),
                c.getString(c.getColumnIndex(ATTRIBUTE_TEL))
                );

        // Only the extra columns for the row's type are read; for other types the builder keeps
        // its own defaults. The candidate id is read for six types, fewer than
        // isOnlyRegisteredPOIType lists, so USER_* types, START_POSITION and
        // DESTINATION_WITH_POSITION come back without it.
        if (type == POIType.HOME || type == POIType.HOME_BY_CHARGER || type == POIType.CHARGER
                || type == POIType.RETURNTRAY || type == POIType.CHARGER_POSITION || type == POIType.INIT_FLOOR_INFO) {//home or charger or returnTray
            build.setCandidatePOIId(c.getString(c.getColumnIndex(CANDIDATE_POI_ID)));
        } else if(type == POIType.ELEVATOR || type == POIType.ELIVATOR_WAIT_POS || type == POIType.ELIVATOR_WAIT_POS_FAIL){
            build.setAttributeElId(c.getString(c.getColumnIndex(ATTRIBUTE_EL_ID)));
            build.setAttributeElVendor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_VENDOR)));
            build.setAttributeElDoor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_DOOR)));
            build.setAttributeElInOut(c.getString(c.getColumnIndex(ATTRIBUTE_EL_IN_OUT)));
            build.setAttributeElFloorList(c.getString(c.getColumnIndex(ATTRIBUTE_EL_FLOOR_LIST)));
            build.setAttributeElFloor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_FLOOR)));
        } else if (type == POIType.AUTO_DOOR) {
            build.setAttributeMacAddress(c.getString(c.getColumnIndex(ATTRIBUTE_MAC_ADDRESS)));
            build.setAttributeCompanyName(c.getString(c.getColumnIndex(ATTRIBUTE_COMPANY_NAME)));
        } else if (type == POIType.BUILDING_TRANSFER_POINT) {
            build.setAttributeBuildingTransferPointDestMap(c.getString(c.getColumnIndex(BUILDING_TRANSFER_POINT_DEST_MAP)));
            build.setAttributeBuildingTransferPointX(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_X)));
            build.setAttributeBuildingTransferPointY(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_Y)));
            build.setAttributeBuildingTransferPointZ(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_Z)));
            build.setAttributeBuildingTransferPointTheta(c.getInt(c.getColumnIndex(BUILDING_TRANSFER_POINT_THETA)));
        } else if (type == POIType.FACILITY) {
            build.setAttributeFacilityLinkedPOI(c.getString(c.getColumnIndex(ATTRIBUTE_FACILITY_LINKED_POI)));
        }

        poi = build.build();

        return poi;
    }

    /**
     * Variant for cursors without name columns: the name comes from the NAME_EN column.
     * getNearestPOIByRobotPosition needs it because its projection is only COLUMNS plus a distance
     * expression.
     */
    private POI getPOIFromCursorWithoutMultilang(Cursor c) {
        POI poi = null;
        int type = c.getInt(c.getColumnIndex(TYPE));

        POI.POIBuilder build = new POI.POIBuilder(
                c.getString(c.getColumnIndex(POI_ID)),
                c.getString(c.getColumnIndex(BRANCH)),
                c.getString(c.getColumnIndex(BUILDING_INDEX)),
                c.getString(c.getColumnIndex(FLOOR_INDEX)),
                c.getString(c.getColumnIndex(FLOOR_CODE)),
                c.getString(c.getColumnIndex(FLOOR_NAME_EN)),
                c.getString(c.getColumnIndex(FLOOR_NAME_KR)),
                c.getString(c.getColumnIndex(GROUP)),
                c.getString(c.getColumnIndex(NAME_EN)),
                c.getInt(c.getColumnIndex(TYPE)),
                c.getFloat(c.getColumnIndex(POSITION_X)),
                c.getFloat(c.getColumnIndex(POSITION_Y)),
                c.getFloat(c.getColumnIndex(POSITION_Z)),
                c.getInt(c.getColumnIndex(THETA)),
                c.getFloat(c.getColumnIndex(RADIUS)),
                c.getInt(c.getColumnIndex(IS_RESTRICTED)),
                c.getString(c.getColumnIndex(ATTRIBUTE_DESC)),
                c.getString(c.getColumnIndex(ATTRIBUTE_TEL))
        );

        if (type == POIType.HOME || type == POIType.HOME_BY_CHARGER || type == POIType.CHARGER
                || type == POIType.RETURNTRAY || type == POIType.CHARGER_POSITION || type == POIType.INIT_FLOOR_INFO) {//home or charger or returnTray
            build.setCandidatePOIId(c.getString(c.getColumnIndex(CANDIDATE_POI_ID)));
        } else if(type == POIType.ELEVATOR || type == POIType.ELIVATOR_WAIT_POS || type == POIType.ELIVATOR_WAIT_POS_FAIL){
            build.setAttributeElId(c.getString(c.getColumnIndex(ATTRIBUTE_EL_ID)));
            build.setAttributeElVendor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_VENDOR)));
            build.setAttributeElDoor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_DOOR)));
            build.setAttributeElInOut(c.getString(c.getColumnIndex(ATTRIBUTE_EL_IN_OUT)));
            build.setAttributeElFloorList(c.getString(c.getColumnIndex(ATTRIBUTE_EL_FLOOR_LIST)));
            build.setAttributeElFloor(c.getString(c.getColumnIndex(ATTRIBUTE_EL_FLOOR)));
        } else if (type == POIType.AUTO_DOOR) {
            build.setAttributeMacAddress(c.getString(c.getColumnIndex(ATTRIBUTE_MAC_ADDRESS)));
            build.setAttributeCompanyName(c.getString(c.getColumnIndex(ATTRIBUTE_COMPANY_NAME)));
        } else if (type == POIType.BUILDING_TRANSFER_POINT) {
            build.setAttributeBuildingTransferPointDestMap(c.getString(c.getColumnIndex(BUILDING_TRANSFER_POINT_DEST_MAP)));
            build.setAttributeBuildingTransferPointX(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_X)));
            build.setAttributeBuildingTransferPointY(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_Y)));
            build.setAttributeBuildingTransferPointZ(c.getFloat(c.getColumnIndex(BUILDING_TRANSFER_POINT_Z)));
            build.setAttributeBuildingTransferPointTheta(c.getInt(c.getColumnIndex(BUILDING_TRANSFER_POINT_THETA)));
        } else if (type == POIType.FACILITY) {
            build.setAttributeFacilityLinkedPOI(c.getString(c.getColumnIndex(ATTRIBUTE_FACILITY_LINKED_POI)));
        }

        poi = build.build();

        return poi;
    }

    /**
     * Checks in order: RobotSettingManager must be bound. If the "elevatoragent_reis_two" setting
     * is true, "is_el_registered" must also be true. Then the synced list must hold an ELEVATOR
     * row. Each call queries the provider, and many methods call this more than once, so the
     * answer can change between calls if the tables change.
     */
    public boolean isElevatorEnabled() {
        if (!checkRobotSettingManagerConnection()) {
            Log.e(TAG, "isElevatorEnabled() Unable to connect RobotSettingManager. ");
            return false;
        }

        boolean isReisVer2 = RobotSettingManager.getInstance().get("elevatoragent_reis_two", false);
        boolean isElRegistered = false;
        if (isReisVer2) {
            isElRegistered = RobotSettingManager.getInstance().get("is_el_registered", false);
            if (!isElRegistered) {
                Log.d(TAG, "isElevatorEnabled() isReisVer2 = " + isReisVer2 + ", isElRegisterd = " + isElRegistered);
                return false;
            }
        }

        // elevator is enabled when the synced POI list contains an elevator POI
        boolean ret = false;
        Cursor c = getCusorFromUriBySelection(POI_LIST_CONTENT_URI, COLUMNS, TYPE + "=?", new String[]{Integer.toString(POIType.ELEVATOR)});
        if (c != null) {
            Log.d(TAG, "isElevatorEnabled() isReisVer2 = " + isReisVer2 + ", isElRegisterd = " + isElRegistered + ", c.getCount() = " + c.getCount());
            if (c.getCount() > 0) {
                ret = true;
            }
            c.close();
        } else {
            Log.d(TAG, "isElevatorEnabled() Cursor = " + c);
        }
        return ret;
    }

    /**
     * Integer codes stored in the TYPE column. Negative codes mark rows that exist only in the
     * registered table, and ELEVATOR and ELIVATOR share the value 3. The register and update
     * methods accept the USER_* codes but rewrite them to their base type before storage.
     */
    public class POIType {

        public static final int INIT_FLOOR_INFO = -1;
        public static final int CHARGER_POSITION = -2;

        public static final int ADMIN = 0;
        public static final int BUILDING_TRANSFER_POINT = 2;
        public static final int ELEVATOR = 3;
        public static final int ELIVATOR = 3;
        public static final int AUTO_DOOR = 4;
        public static final int ELIVATOR_WAIT_POS = 5;
        public static final int ELIVATOR_WAIT_POS_FAIL = 6;

        public static final int HOME = 10;
        public static final int USER_HOME = 11;
        public static final int CHARGER = 20;
        public static final int USER_CHARGER = 21;
        public static final int RETURNTRAY = 30;
        public static final int USER_RETURNTRAY = 31;
        public static final int SERVE_INDEX = 50;
        public static final int WAIT_INDEX = 40;

        public static final int NORMAL = 100;
        /**
         * Home candidates are read from the synced list. HOME_BY_CHARGER marks a home copied from
         * a charger, which removeHome, removeCharger and updateCharger treat differently from
         * HOME.
         */
        public static final int HOME_CANDIDATE = 200;
        public static final int HOME_BY_CHARGER = 201;
        public static final int START_POSITION = 202;

        public static final int FACILITY = 60;

        //Cruise
        public static final int CRUISE = 400;

        public static final int MOVING_POINT = 300;

        public static final int DESTINATION_WITH_POSITION = 500;
    }

    /**
     * Column names of both multilingual tables. Each locale tag such as "ja-JP" maps to a column
     * named "name_ja_JP", and POI_ID holds the id of the POI row the names belong to.
     */
    public static final class MultiLingualColumns implements BaseColumns {
        public static final String ID = "_id";
        public static final String POI_ID = "poitable_poi_id";
        public static final String JA_JP = "name_ja_JP";
        public static final String EN_US = "name_en_US";
        public static final String EN_GB = "name_en_GB";
        public static final String EN_AU = "name_en_AU";
        public static final String PT_BR = "name_pt_BR";
        public static final String ES_US = "name_es_US";
        public static final String HI_IN = "name_hi_IN";
        public static final String TH_TH = "name_th_TH";
        public static final String FR_CA = "name_fr_CA";
        public static final String AR_XA = "name_ar_XA";
        public static final String ZH_HK = "name_zh_HK";
        public static final String TA_IN = "name_ta_IN";
        public static final String KO_KR = "name_ko_KR";
        public static final String ZH_CN = "name_zh_CN";
        public static final String RU_RU = "name_ru_RU";
        public static final String ES_ES = "name_es_ES";
        public static final String VI_VN = "name_vi_VN";
        public static final String ID_ID = "name_id_ID";
        public static final String MS_MY = "name_ms_MY";
        public static final String ZH_TW = "name_zh_TW";

    }

    /**
     * Concatenates a with b minus its first two entries, so b needs at least two entries. Example:
     * {x, y} and {_id, key, n1} give {x, y, n1}.
     */
    public static String[] merger(String[] a, String[] b) {
        String[] merged = new String[a.length + b.length - 2];
        System.arraycopy(a, 0, merged, 0, a.length);
        System.arraycopy(b, 2, merged, a.length, (b.length - 2));
        return merged;
    }

    /**
     * Collects distinct non-empty group names over the POIs from
     * getAllPOIWithAllTypeWithNonSyncPOI. A HashSet is used, so the order of the result is not
     * defined.
     */
    public ArrayList<String> getAllGroups() {

        Set<String> groupSet = new HashSet<>();
        ArrayList<POI> poiArrayList = getAllPOIWithAllTypeWithNonSyncPOI();
        String group = "";
        String[] splitedGroups = null;
        for ( int i = 0; i<poiArrayList.size(); i++) {
            group = poiArrayList.get(i).getGroup();
            if ( group != null ) {
                // Only a comma followed by one space is normalised. "Lobby, Cafe,,Lobby" gives
                // Lobby and Cafe, but "Lobby ,Cafe" keeps "Lobby " with its trailing space.
                splitedGroups = group.replaceAll(", ",",").split(",");
                for ( String str : splitedGroups ) {
                    if ( !str.isEmpty() ) {
                        groupSet.add(str);
                    }
                }
            }
        }
        ArrayList<String> groups = new ArrayList<>(groupSet);
        return groups;
    }

    /**
     * Keeps a POI when one of its split group names equals group exactly, case included.
     */
    public List<POI> getAllPOIOfGroup(String group) {
        return getAllPOIWithAllTypeWithNonSyncPOI().stream().filter(s -> getListFromString(s.getGroup()).contains(group)).collect(Collectors.toList());
    }

    /**
     * Splits the same way as getAllGroups but keeps order and duplicates; null gives an empty
     * list.
     */
    public List<String> getListFromString(String group) {
        List<String> groups = new ArrayList<>();
        String[] splitedGroups = null;
        if ( group != null ) {
            splitedGroups = group.replaceAll(", ",",").split(",");
            for ( String str : splitedGroups ) {
                if ( !str.isEmpty() ) {
                    groups.add(str);
                }
            }
        }
        return groups;
    }

    /**
     * Scope is every floor in elevator mode and the current floor otherwise. The true flag makes
     * registered rows replace synced rows that share their id. When the current floor index is "",
     * getPOIBySelection rejects the argument and the result is empty.
     */
    public ArrayList<POI> getAllPOIWithAllTypeWithNonSyncPOI() {
        ArrayList<POI> poiList = new ArrayList<>();
        String[] columns = null;
        String[] selectionArgs = null;

        if(!isElevatorEnabled()) {
            columns = new String[] {FLOOR_INDEX};
            selectionArgs = new String[] {getCurrentFloorIndex()};
        }

        poiList = getPOIBySelection(columns, selectionArgs, true);
        return poiList;
    }

    /**
     * Same scope, but registered rows join only when their type is registered-only, and duplicates
     * by id are kept.
     */
    public ArrayList<POI> getAllPOIWithAllType() {
        ArrayList<POI> poiList = new ArrayList<>();
        String[] columns = null;
        String[] selectionArgs = null;

        if(!isElevatorEnabled()) {
            columns = new String[] {FLOOR_INDEX};
            selectionArgs = new String[] {getCurrentFloorIndex()};
        }

        poiList = getPOIBySelection(columns, selectionArgs);
        return poiList;
    }

    /**
     * Lists selectable POIs: only NORMAL and HOME_CANDIDATE rows from the synced list, scoped to
     * all floors or the current floor, with disabled POIs and floors removed. showCurrentPOIList
     * then runs four more queries whose results are used only for logging.
     */
    public  ArrayList<POI> getAllPOI(){
        String selection = "";
        String[] selectionArgs = new String[]{};

        if(isElevatorEnabled()) {
            selection = TYPE + "=? or " + TYPE + "=?";
            selectionArgs = new String[] {Integer.toString(POIType.NORMAL), Integer.toString(POIType.HOME_CANDIDATE)};
        }else{
            selection = "(" + TYPE + "=? or " + TYPE + "=?) and " + FLOOR_INDEX + "=?";
            selectionArgs = new String[] {Integer.toString(POIType.NORMAL), Integer.toString(POIType.HOME_CANDIDATE), getCurrentFloorIndex()};
        }

        Cursor c = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.POI_LIST_CONTENT_URI, COLUMNS, selection, selectionArgs);

        ArrayList<POI> list = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                list.add(poi);
            }
            c.close();
        }

        list = excludeDisabledList(list);

        showCurrentPOIList(list);

        return list;
    }

    /**
     * All floors, no filter; registered rows replace synced rows with the same id.
     */
    public ArrayList<POI> getAllPOIInAllFloorWithAllTypeWithNonSyncPOI() {
        return getPOIBySelection(null, null, true);
    }

    /**
     * All floors, no filter; registered rows join only for registered-only types.
     */
    public ArrayList<POI> getAllPOIInAllFloorWithAllType() {
        return getPOIBySelection(null, null);
    }

    /**
     * Returns null when there is no context or content resolver, otherwise whatever the resolver
     * returns, with no sort order. Callers must check for null and close the cursor.
     */
    public Cursor getCusorFromUriBySelection(Uri uri, String[] columns, String selection, String[] selectionArgs) {
        if (mContext != null && mContext.getContentResolver() != null) {
            return mContext.getContentResolver().query(uri, columns, selection, selectionArgs, null);
        }
        return null;
    }

    public ArrayList<POI> getPOIBySelection(String[] columns, String[] selectionArgs) {
        return getPOIBySelection(columns, selectionArgs, false);
    }

    /**
     * Builds an equality filter from parallel arrays, queries both tables with it and merges the
     * rows. Both arrays null means no filter. A length mismatch, only one array null, or any null
     * or empty entry returns an empty list without a query.
     */
    private ArrayList<POI> getPOIBySelection(String[] columns, String[] selectionArgs, boolean bException) {
        ArrayList<POI> ret = new ArrayList<POI>();
        if ((columns == null && selectionArgs != null)
                || (columns != null && selectionArgs == null)
                || (columns != null && selectionArgs != null && columns.length != selectionArgs.length)) {
            return ret;
        }
        String selection = null;
        if (columns != null && selectionArgs != null && columns.length == selectionArgs.length) {
            for (String col : columns) {
                if (col == null || "".equals(col)) {
                    return ret;
                }
            }

            for (String arg : selectionArgs) {
                if (arg == null || "".equals(arg)) {
                    return ret;
                }
            }

            // Joins the columns with "=? and ": {TYPE, ATTRIBUTE_EL_FLOOR} with {"3", "5"} becomes
            // "type=? and attribute_el_floor=?".
            StringBuilder selectionBuilder = new StringBuilder();
            for (int i = 0; i < columns.length - 1; i++) {
                selectionBuilder.append(columns[i]).append("=? and ");
            }
            selectionBuilder.append(columns[columns.length - 1]).append("=?");
            selection = selectionBuilder.toString();
        }

        // The same selection goes to both tables, so every column named in it must exist in both.
        Cursor c = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.POI_LIST_CONTENT_URI, COLUMNS, selection, selectionArgs);
        Cursor cSaved = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        ArrayList<POI> list = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                list.add(poi);
            }
            c.close();
        }
        if (cSaved != null) {
            while (cSaved.moveToNext()) {
                POI poi = getPOIFromCursor(cSaved);

                // The registered row wins: any earlier row with the same id, synced or registered,
                // is removed and this one appended. The loop runs backwards so removals do not
                // shift indices still to be visited. Example: [A, B] plus registered A' gives [B,
                // A'].
                if(bException) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (poi != null && list.get(i) != null && list.get(i).getPOIId().equals(poi.getPOIId())) {
                            list.remove(i);
                        }
                    }
                    list.add(poi);
                }else{
                    // Without the flag, only registered-only types join and nothing is removed, so
                    // an id can appear twice.
                    if(isOnlyRegisteredPOIType(poi.getType())){
                        list.add(poi);
                    }
                }
            }
            cSaved.close();
        }

        ret = excludeDisabledList(list);

        return ret;
    }

    /**
     * Drops POIs on disabled floors or with disabled ids, reading both lists from a new
     * RobotDBManager on each call. Disabled floors are keyed as building + "_" + floor, e.g.
     * "B1_3".
     */
    private ArrayList<POI> excludeDisabledList(ArrayList<POI> list) {
        Log.d(TAG, "excludeDisabledList start");
        branchInfoManager = new RobotDBManager(mContext);
        ArrayList<POI> ret = new ArrayList<POI>();
        ArrayList<String> disabledPOIList = branchInfoManager.getAllDisabledPOI();
        ArrayList<String> disabledFloorList =  branchInfoManager.getAllDisabledBuildingFloor();
        // With both lists empty, the same list object is returned unfiltered, nulls included.
        // Otherwise nulls and POIs lacking a building, floor or id are dropped.
        if (disabledPOIList.size() == 0 && disabledFloorList.size() == 0) {
            return list;
        }

        for (int item = 0; item < list.size(); item++) {
            POI poi = list.get(item);
            if (poi == null) {
                continue;
            }
            String buildingIndex = poi.getBuildingIndex();
            String floorIndex = poi.getFloorIndex();
            String poiID = poi.getPOIId();
            if (buildingIndex == null || floorIndex == null || poiID == null) {
                continue;
            }
            if (disabledFloorList.contains(buildingIndex + "_" + floorIndex)) {
                continue;
            }
            if (disabledPOIList.contains(poiID)) {
                continue;
            }
            ret.add(poi);
        }

        Log.d(TAG, "excludeDisabledList end");
        return ret;
    }

    /**
     * Exact TYPE match across both tables; registered rows join only for registered-only types.
     */
    public ArrayList<POI> getPOIByPoiType(int poiType) {
        String selection = TYPE;
        String[] selectionArgs = new String[]{Integer.toString(poiType)};

        return getPOIBySelection(new String[] {selection}, selectionArgs);
    }

    /**
     * A null or empty id gives an empty list, since getPOIBySelection rejects it. Synced rows come
     * before registered ones in the result.
     */
    public ArrayList<POI> getPOIByPoiId(String poiId) {
        String selection = POI_ID;
        String[] selectionArgs = new String[]{poiId};

        return getPOIBySelection(new String[] {selection}, selectionArgs);
    }

    /**
     * The flag chooses the merge rule described in getPOIBySelection.
     */
    public ArrayList<POI> getPOIByPoiId(String poiId, boolean bException) {
        String selection = POI_ID;
        String[] selectionArgs = new String[]{poiId};

        return getPOIBySelection(new String[] {selection}, selectionArgs, bException);
    }

    /**
     * Queries only the table of targetURI, with no disabled filtering. Returns a POI only when
     * exactly one row matches; zero or several matches give null.
     */
    public POI getPOIByPoiId(Uri targetURI, String poiId) {
        POI ret = null;
        String selection = POI_ID + "=?";
        String[] selectionArgs = new String[]{poiId};

        Cursor c = null;
        if("registeredpoi".equals(getType(targetURI))) {
            c = getCusorFromUriBySelection(targetURI, COLUMNS_REGISTERED_POI, selection, selectionArgs);
            Log.d(TAG, "getPOIByPoiId " + poiId + " in TABLE_REGISTERED_POI");
        }
        else {
            c = getCusorFromUriBySelection(targetURI, COLUMNS, selection, selectionArgs);
            Log.d(TAG, "getPOIByPoiId " + poiId + " in TABLE_POI_LIST");
        }

        ArrayList<POI> list = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                list.add(poi);
            }
            c.close();
        }

        if (list.size() == 1) {
            ret = list.get(0);
        }

        return ret;
    }

    /**
     * True only when exactly one registered row has the id; two rows with the same id give false.
     */
    public boolean isRegisteredPOI(String poiId) {
        String selection = POI_ID + "=?";
        String[] selectionArgs = new String[]{poiId};

        Cursor c = POIDBManager.this.getCusorFromUriBySelection(POIDBManager.REGISTERED_POI_CONTENT_URI, COLUMNS_REGISTERED_POI, selection, selectionArgs);

        ArrayList<POI> list = new ArrayList<POI>();
        if (c != null) {
            while (c.moveToNext()) {
                POI poi = getPOIFromCursor(c);
                list.add(poi);
            }
            c.close();
        }

        if (list.size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empties the synced list and its name table; the returned count covers the POI list table
     * only.
     */
    public int dropPOIListTable() {
        int ret = mContext.getContentResolver().delete(POIDBManager.POI_LIST_CONTENT_URI, null, null);
        mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_CONTENT_URI, null, null);
        Log.d(TAG, "dropPOIListTable() row count (POI list table : " + ret + ")");
        return ret;
    }

    /**
     * Empties the registered table and its name table; the returned count covers the registered
     * table only.
     */
    public int dropRegisteredPOIListTable() {
        int ret = mContext.getContentResolver().delete(POIDBManager.REGISTERED_POI_CONTENT_URI, null, null);
        mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI, null, null);
        Log.d(TAG, "dropRegisteredPOIListTable() row count (POI list table : " + ret + ")");
        return ret;
    }

    /**
     * The returned count is the number of rows read before deleting, not the number deleted. Each
     * delete goes through deletePOI, which also removes the matching name rows.
     */
    public int dropHomeChargerReturnTray() {
        ArrayList<POI> allHomePOI = getAllHomePOI();
        ArrayList<POI> allChargerPOI = getAllChargerPOI();
        ArrayList<POI> allReturnTrayPOI = getAllReturnTrayPOI();
        int ret = allHomePOI.size();
        ret = ret + allChargerPOI.size();
        ret = ret + allReturnTrayPOI.size();

        for (int i = 0; i < allHomePOI.size(); i++) {
            deletePOI(allHomePOI.get(i).getPOIId());
        }
        for (int i = 0; i < allChargerPOI.size(); i++) {
            deletePOI(allChargerPOI.get(i).getPOIId());
        }
        for (int i = 0; i < allReturnTrayPOI.size(); i++) {
            deletePOI(allReturnTrayPOI.get(i).getPOIId());
        }

        Log.d(TAG, "dropHomeChargerReturnTray() row count (Home Charger ReturnTray table : " + ret + ")");
        return ret;
    }

    /**
     * Deletes the first initial-floor-info row. If it was the only one, getCurrentFloorIndex,
     * getCurrentBranch and getCurrentBuildingIndex return "" until registerInitFloor runs again.
     */
    public int dropInitPos() {
        int ret = 0;
        POI initPosPOI = getInitPosPOI();
        if (initPosPOI != null) {
            ret = deletePOI(initPosPOI.getPOIId());
        }
        Log.d(TAG, "dropInitPos() row count " + ret);
        return ret;
    }

    /**
     * Empties all four tables; the result is the sum of the two main-table counts.
     */
    public int dropTable() {
        int ret = 0;
        int posListRet = 0;
        int registerListret = 0;
        posListRet = mContext.getContentResolver().delete(POIDBManager.POI_LIST_CONTENT_URI, null, null);
        registerListret = mContext.getContentResolver().delete(POIDBManager.REGISTERED_POI_CONTENT_URI, null, null);
        mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_CONTENT_URI, null, null);
        mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI, null, null);
        ret = posListRet + registerListret;
        Log.d(TAG, "dropTable() row count (POI list table : " + posListRet + "  Registered poi table : " + registerListret + "  All count : " + ret + ")");
        return ret;
    }

    /**
     * Builds the PoiInfo sent with register and update messages from the building code, position,
     * floor, theta, POI id and a fixed name chosen by type. x and y are passed as text via
     * Float.toString, so 1.5f becomes "1.5". Returns null when the POI is null or
     * RobotSettingManager is not bound.
     */
    public PoiInfo getPoiInfoFromPOI(@Nonnull POI poi) {
        String buildingCode = "";
        Log.d(TAG, "Check buildingCode : " + getBuildingCode());
        if (poi != null && checkRobotSettingManagerConnection()) {
            if (RobotSettingManager.getInstance() != null) {
                buildingCode = getBuildingCode();
                String poiName;
                int type = poi.getType();
                // updatePOICode switches on these same names when a code comes back.
                if (type == POIType.HOME || type == POIType.HOME_BY_CHARGER) {
                    poiName = "homepoi";
                } else if (type == POIType.CHARGER) {
                    poiName = "chargepoi";
                } else if (type == POIType.RETURNTRAY) {
                    poiName = "returntraypoi";
                } else {
                    poiName = "unknownpoi";
                }
                PoiInfo poiInfo = new PoiInfo(buildingCode
                        , poi.getPositionZ()
                        , poi.getFloorIndex()
                        , poi.getFloorNameEn()
                        , poiName
                        , Float.toString(poi.getPositionX())
                        , Float.toString(poi.getPositionY())
                        , poi.getTheta()
                        , poi.getPOIId()
                );
                Log.d(TAG, "Get buildingCode from RobotSettingManager success for poiName : " + poiName);
                return poiInfo;
            } else {
                Log.d(TAG, "Get buildingCode from RobotSettingManager fail. You need to connect to RobotSettingManager in ServiceGateway");
            }
        }
        return null;
    }

    /**
     * Drops thetaZ and delegates.
     */
    public POI getNearestPOIByRobotPosition(String buildingIndex, String floorIndex, float thetaX, float thetaY, float thetaZ, float radius) {
        return getNearestPOIByRobotPosition(buildingIndex, floorIndex, thetaX, thetaY, radius);
    }

    /**
     * Finds the closest POI to the point (thetaX, thetaY) within radius on one building floor. It
     * searches the synced list, then registered home, charger and return tray rows. Each query
     * appends a squared-distance column, filters and sorts by it, so its first row is the nearest.
     * A registered row wins only when strictly closer. Returns null when nothing is in range.
     */
    public POI getNearestPOIByRobotPosition(String buildingIndex, String floorIndex, float thetaX, float thetaY, float radius) {
        POI poi = null;
        List<String> poiListColumns = new ArrayList<String>();
        poiListColumns.addAll(Arrays.asList(COLUMNS));

        List<String> registedPOIColumns = new ArrayList<String>();
        registedPOIColumns.addAll(Arrays.asList(COLUMNS_REGISTERED_POI));

        // The distance is left squared, so no square root is needed. With the robot at (1.0, 2.0),
        // a POI at (1.4, 2.0) gives 0.16 and a POI at (1.6, 2.0) gives 0.36.
        poiListColumns.add("((" + POSITION_X + " - " + Float.toString(thetaX) + ")*(" + POSITION_X + " - " + Float.toString(thetaX) + ")" +
                " + (" + POSITION_Y + " - " + Float.toString(thetaY) + ") * (" + POSITION_Y + " - " + Float.toString(thetaY) + ")) AS " + "distance");
        registedPOIColumns.add("((" + POSITION_X + " - " + Float.toString(thetaX) + ")*(" + POSITION_X + " - " + Float.toString(thetaX) + ")" +
                " + (" + POSITION_Y + " - " + Float.toString(thetaY) + ") * (" + POSITION_Y + " - " + Float.toString(thetaY) + ")) AS " + "distance");

        String[] listCols = Arrays.stream(poiListColumns.toArray()).toArray(String[]::new);
        String[] registedCols = Arrays.stream(registedPOIColumns.toArray()).toArray(String[]::new);

        // The squared radius is rendered as text for the SQL: radius 0.5 gives "0.25". The
        // comparison is strict, so a POI exactly on the radius is excluded; of the two POIs above,
        // only the 0.16 one passes.
        String strLimitRadius = Float.toString(radius * radius);

        String strCondition = BUILDING_INDEX + "=? and " + FLOOR_INDEX + "=? and distance< " + strLimitRadius
                + " and " + POI_ID + " IS NOT NULL AND " + POI_ID + " != \"\"";
        // Adds four TYPE placeholders, bound after building and floor to HOME, HOME_BY_CHARGER,
        // CHARGER and RETURNTRAY.
        String strCondition2 = strCondition + " and (" + TYPE + "=? or " + TYPE + "=? or " + TYPE + "=? or " + TYPE + "=?)";

        Cursor cursor = mContext.getContentResolver().query(POI_LIST_CONTENT_URI, listCols, strCondition, new String[]{buildingIndex, floorIndex}, "distance");
        float minimumDistance = 100000000;
        if (cursor != null) {
            if (cursor.moveToFirst()) { // the nearest row comes first
                // The distance expression is the column appended after COLUMNS, so its index is
                // COLUMNS.length, which is 34.
                float distance = cursor.getFloat(COLUMNS.length);
                if (distance < minimumDistance) {
                    minimumDistance = distance;
                    poi = getPOIFromCursorWithoutMultilang(cursor);
                }
            }
            cursor.close();
        }

        cursor = mContext.getContentResolver().query(REGISTERED_POI_CONTENT_URI, registedCols, strCondition2, new String[]{buildingIndex, floorIndex, Integer.toString(POIType.HOME), Integer.toString(POIType.HOME_BY_CHARGER), Integer.toString(POIType.CHARGER), Integer.toString(POIType.RETURNTRAY)}, "distance");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The same distance column, found as the last entry of the registered projection.
                float distance = cursor.getFloat(registedPOIColumns.size() - 1);
                if (distance < minimumDistance) {
                    minimumDistance = distance;
                    poi = getPOIFromCursorWithoutMultilang(cursor);
                }
            }
            cursor.close();
        }
        if (poi != null) {
            Log.d(TAG, "nearest poi " + poi + "  minDistance " + minimumDistance);
        } else {
            Log.d(TAG, "nearest poi is null");
        }

        return poi;
    }

    /**
     * Walks every synced row on the floor and keeps the last FLOOR_CODE seen; returns "" when no
     * row matches.
     */
    public String getFloorCodeFromFloorIndex(String floorIndex) {
        String val = "";
        Cursor c = getCusorFromUriBySelection(POI_LIST_CONTENT_URI, COLUMNS, FLOOR_INDEX + "=?",
                new String[]{floorIndex});
        if (c != null) {
            while (c.moveToNext()) {
                val = c.getString(c.getColumnIndex(FLOOR_CODE));
            }
            c.close();
        }

        return val;
    }

    /**
     * Walks the rows the same way for POSITION_Z; returns 0 when no row matches.
     */
    public Float getZFromFloorIndex(String floorIndex) {
        Float val = 0f;
        Cursor c = getCusorFromUriBySelection(POI_LIST_CONTENT_URI, COLUMNS, POIDBManager.FLOOR_INDEX + "=?",
                new String[]{floorIndex});
        if (c != null) {
            while (c.moveToNext()) {
                val = c.getFloat(c.getColumnIndex(POSITION_Z));
            }
            c.close();
        }

        return val;
    }

    /**
     * Matches POSITION_Z against the text of posZ, so 3.0f is sent as "3.0", over both tables.
     * Returns the floor index of the first match, or "".
     */
    public String getFloorIndexFromZ(Float posZ) {
        String floorIndex = "";
        ArrayList<POI> ary = getPOIBySelection(new String[]{POSITION_Z}, new String[]{Float.toString(posZ)});

        if (ary != null && ary.size() > 0) {
            floorIndex = ary.get(0).getFloorIndex();
        }
        return floorIndex;
    }

    /**
     * Builds a text dump of the registered home, charger, return tray and initial-floor rows,
     * followed by the given list, and logs each piece. Returns "" when list is null. Entries of
     * the given list are appended with no separator between them.
     */
    public String showCurrentPOIList(ArrayList<POI> list) {
        ArrayList<POI> allHomePOIList = getAllHomePOI();
        ArrayList<POI> allChargerPOIList = getAllChargerPOI();
        ArrayList<POI> allReturnTrayPOIList = getAllReturnTrayPOI();
        POI initpos = getInitPosPOI();

        String strList = "";
        SpannableStringBuilder sbb = new SpannableStringBuilder();
        if (list != null) {
            if (allHomePOIList != null) {
                Log.d(TAG, "Home info");
                sbb.append("Home info\n");

                for (int item = 0; item < allHomePOIList.size(); item++) {
                    Log.d(TAG, allHomePOIList.get(item).toString());
                    sbb.append(allHomePOIList.get(item) + "\n");
                }
            }
            if (allChargerPOIList != null) {
                Log.d(TAG, "Charger info");
                sbb.append("Charger info\n");

                for (int item = 0; item < allChargerPOIList.size(); item++) {
                    Log.d(TAG, allChargerPOIList.get(item).toString());
                    sbb.append(allChargerPOIList.get(item) + "\n");
                }
            }
            if (allReturnTrayPOIList != null) {
                Log.d(TAG, "ReturnTray info");
                sbb.append("ReturnTray info\n");

                for (int item = 0; item < allReturnTrayPOIList.size(); item++) {
                    Log.d(TAG, allReturnTrayPOIList.get(item).toString());
                    sbb.append(allReturnTrayPOIList.get(item) + "\n");
                }
            }
            if (initpos != null) {
                Log.d(TAG, "InitPos info");
                Log.d(TAG, initpos.toString());
                sbb.append("InitPos info\n");
                sbb.append(initpos + "\n");
            }
            strList = "Current POI list count " + ": " + list.size() + "\n";
            Log.d(TAG, strList);
            sbb.append(strList);
            for (int item = 0; item < list.size(); item++) {
                POI poi = list.get(item);
                Log.d(TAG, "" + poi.toString());
                sbb.append(poi.toString());
            }
        }
        return sbb.toString();
    }

    /**
     * Finds elevator rows whose floor attribute equals elFloor and returns the first one's floor
     * index, or "".
     */
    public String getFloorIndexFromELFloor(String elFloor) {
        String floorIndex = "";
        ArrayList<POI> ary = getPOIBySelection(new String[]{TYPE, ATTRIBUTE_EL_FLOOR}, new String[]{Integer.toString(POIType.ELIVATOR), elFloor});

        if (ary != null && ary.size() != 0 && ary.get(0) != null) {
            floorIndex = ary.get(0).getFloorIndex();
        }
        return floorIndex;
    }

    /**
     * A floor index that does not fit the numeric pattern is returned unchanged; one that fits is
     * converted by getFloorCodeFromV1FloorIndex. Any exception, such as a parse failure, gives "".
     */
    public String convertFloorIndexToFloorCodeByForce(String floorIndex) {
        String ret = "";
        try {
            if (isNewV2MapPOI(floorIndex)) {
                ret = floorIndex;
            } else {
                ret = getFloorCodeFromV1FloorIndex(floorIndex);
            }
        } catch ( Exception e ){
            Log.d(TAG,"convertFloorIndexToFloorCode legacy is fail");
            ret = "";
        }
        return ret;
    }

    private boolean isNewV2MapPOI(String code) {
        boolean checkV2 = false;
        if (code != null) {
            // matches() needs the whole string to fit: an optional sign, digits, then any one
            // character and one digit, since the "." is unescaped. "3.0" and "-1.0" fit and are
            // converted; "3", "3.25" and "F3" do not and are kept. "3a5" fits, then fails to parse
            // and ends as "".
            checkV2 = ((!code.matches("^[+-]?+[0-9]+(.[0-9])")) ? true : false);
        }
        return checkV2;
    }

    /**
     * Examples: "3.0" gives "F3" and "-1.0" gives "B1". The int cast applies before the sign
     * change, so "-0.5" gives "B0".
     */
    private String getFloorCodeFromV1FloorIndex(String floorIndex) {
        String floorCode = "";

        float value = Float.parseFloat(floorIndex);
        if (value >= 0) {
            floorCode = "F" + Integer.toString((int) value);
        } else {
            floorCode = "B" + Integer.toString((int) value * (-1));
        }

        Log.d(TAG, "getFloorCodeFromV1FloorIndex floorCode " + floorCode + "  floorIndex " + floorIndex);
        return floorCode;
    }

    /**
     * Returns the text before the first underscore: "B1_2" gives "B1", a string without "_" is
     * returned whole, and "" gives "".
     */
    public String getBranchFromBuildingIndex(String buildingIndex) {
        String buildingIndices[] = buildingIndex.split("_");
        if (buildingIndices != null && buildingIndices.length > 0) {
            String branch = buildingIndices[0];
            if (branch != null) {
                return branch;
            }
        }
        return "";
    }

    /**
     * Branch of the initial-floor-info row, or "" when there is none.
     */
    public String getCurrentBranch() {
        String branch = "";
        POI initPosPOI = getInitPosPOI();
        if ( initPosPOI != null ) {
            branch = initPosPOI.getBranch();
        }
        return branch;
    }

    /**
     * Building index of the initial-floor-info row, or "" when there is none. getBuildingCode and
     * the insert and update fallbacks rely on it.
     */
    public String getCurrentBuildingIndex() {
        String buildingIndex = "";
        POI initPosPOI = getInitPosPOI();
        if ( initPosPOI != null ) {
            buildingIndex = initPosPOI.getBuildingIndex();
        }
        return buildingIndex;
    }

    /**
     * Defaults to the registered table.
     */
    public Uri insertPOIToPOIDB(@Nonnull POI poi) {
        return insertPOIToPOIDB(REGISTERED_POI_CONTENT_URI, poi);
    }

    /**
     * Writes the name row first, into the name table paired with targetUri, then the main row.
     * Registered-only types always go to the registered table, whatever targetUri is; other types
     * get their type-specific columns and go to targetUri. Returns the main insert's URI; the name
     * insert's result is not checked.
     */
    public Uri insertPOIToPOIDB(Uri targetUri, @Nonnull POI poi) {
        int type = poi.getType();

        ContentValues cv = new ContentValues();
        Log.d(TAG, "insertPOIToPOIDB " + poi);
        Log.d(TAG, "insertPOIToPOIDB " + poi.getName("en-US") + "  " + poi.getName("ko-KR"));
        cv.put(MultiLingualColumns.POI_ID, poi.getPOIId());
        cv.put(MultiLingualColumns.JA_JP, poi.getName("ja-JP"));
        cv.put(MultiLingualColumns.EN_US, poi.getName("en-US"));
        cv.put(MultiLingualColumns.EN_GB, poi.getName("en-GB"));
        cv.put(MultiLingualColumns.EN_AU, poi.getName("en-AU"));
        cv.put(MultiLingualColumns.PT_BR, poi.getName("pt-BR"));
        cv.put(MultiLingualColumns.ES_US, poi.getName("es-US"));
        cv.put(MultiLingualColumns.HI_IN, poi.getName("hi-IN"));
        cv.put(MultiLingualColumns.TH_TH, poi.getName("th-TH"));
        cv.put(MultiLingualColumns.FR_CA, poi.getName("fr-CA"));
        cv.put(MultiLingualColumns.AR_XA, poi.getName("ar-XA"));
        cv.put(MultiLingualColumns.ZH_HK, poi.getName("zh-HK"));
        cv.put(MultiLingualColumns.TA_IN, poi.getName("ta-IN"));
        cv.put(MultiLingualColumns.KO_KR, poi.getName("ko-KR"));
        cv.put(MultiLingualColumns.ZH_CN, poi.getName("zh-CN"));
        cv.put(MultiLingualColumns.RU_RU, poi.getName("ru-RU"));
        cv.put(MultiLingualColumns.ES_ES, poi.getName("es-ES"));
        cv.put(MultiLingualColumns.VI_VN, poi.getName("vi-VN"));
        cv.put(MultiLingualColumns.ID_ID, poi.getName("id-ID"));
        cv.put(MultiLingualColumns.MS_MY, poi.getName("ms-MY"));
        cv.put(MultiLingualColumns.ZH_TW, poi.getName("zh-TW"));

        // Any target other than the POI list URI sends the names to the registered name table.
        if (POIDBManager.POI_LIST_CONTENT_URI.equals(targetUri)) {
            Uri localeUri = mContext.getContentResolver().insert(POIDBManager.MULTI_LINGUAL_CONTENT_URI, cv);
        } else {
            Uri localeUri = mContext.getContentResolver().insert(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI, cv);
        }

        ContentValues cv2 = new ContentValues();
        cv2.put(POIDBManager.POI_ID, poi.getPOIId());
        // An empty branch or building falls back to the initial-floor-info row, at the cost of one
        // extra query each.
        cv2.put(POIDBManager.BRANCH, poi.getBranch() != null && !"".equals(poi.getBranch()) ? poi.getBranch() : getCurrentBranch());
        cv2.put(POIDBManager.BUILDING_INDEX, poi.getBuildingIndex() != null && !"".equals(poi.getBuildingIndex()) ? poi.getBuildingIndex() : getCurrentBuildingIndex());
        cv2.put(POIDBManager.FLOOR_INDEX, poi.getFloorIndex());
        cv2.put(POIDBManager.FLOOR_CODE, poi.getFloorCode());
        cv2.put(POIDBManager.FLOOR_NAME_EN, poi.getFloorNameEn());
        cv2.put(POIDBManager.FLOOR_NAME_KR, poi.getFloorNameKr());

        cv2.put(POIDBManager.NAME_EN, poi.getNameEn());
        cv2.put(POIDBManager.POSITION_X, poi.getPositionX());
        cv2.put(POIDBManager.POSITION_Y, poi.getPositionY());
        cv2.put(POIDBManager.POSITION_Z, poi.getPositionZ());
        cv2.put(POIDBManager.TYPE, poi.getType());
        cv2.put(POIDBManager.THETA, poi.getTheta());
        cv2.put(POIDBManager.RADIUS, poi.getRadius());
        cv2.put(POIDBManager.IS_RESTRICTED, poi.getIsRestricted());
        cv2.put(POIDBManager.ATTRIBUTE_DESC, poi.getAttributeDesc());
        cv2.put(POIDBManager.ATTRIBUTE_TEL, poi.getAttributeTel());

        if (isOnlyRegisteredPOIType(type)) { //home or charger or returnTray
            cv2.put(POIDBManager.CANDIDATE_POI_ID, poi.getCandidatePOIId());
            return mContext.getContentResolver().insert(POIDBManager.REGISTERED_POI_CONTENT_URI, cv2);
        } else if(type == POIType.ELEVATOR || type == POIType.ELIVATOR_WAIT_POS || type == POIType.ELIVATOR_WAIT_POS_FAIL){
            cv2.put(POIDBManager.ATTRIBUTE_EL_ID, poi.getAttributeELId());
            cv2.put(POIDBManager.ATTRIBUTE_EL_VENDOR, poi.getAttributeELVendor());
            cv2.put(POIDBManager.ATTRIBUTE_EL_DOOR, poi.getAttributeELDoor());
            cv2.put(POIDBManager.ATTRIBUTE_EL_IN_OUT, poi.getAttributeELInOut());
            cv2.put(POIDBManager.ATTRIBUTE_EL_FLOOR_LIST, poi.getAttributeELFloorList());
            cv2.put(POIDBManager.ATTRIBUTE_EL_FLOOR, poi.getAttributeELFloor());
            return mContext.getContentResolver().insert(targetUri, cv2);
        } else if (type == POIType.AUTO_DOOR) {
            cv2.put(POIDBManager.ATTRIBUTE_MAC_ADDRESS, poi.getAttributeMacAddress());
            cv2.put(POIDBManager.ATTRIBUTE_COMPANY_NAME, poi.getAttributeCompanyName());
            return mContext.getContentResolver().insert(targetUri, cv2);
        } else if (type == POIType.BUILDING_TRANSFER_POINT) {
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_DEST_MAP, poi.getAttributeBuildingTransferPointDestMap());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_X, poi.getAttributeBuildingTransferPointX());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_Y, poi.getAttributeBuildingTransferPointY());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_Z, poi.getAttributeBuildingTransferPointZ());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_THETA, poi.getAttributeBuildingTransferPointTheta());
            return mContext.getContentResolver().insert(targetUri, cv2);
        } else if (type == POIType.FACILITY) {
            cv2.put(POIDBManager.ATTRIBUTE_FACILITY_LINKED_POI, poi.getAttributeFacilityLinkedPOI());
            return mContext.getContentResolver().insert(targetUri, cv2);
        } else {
            return mContext.getContentResolver().insert(targetUri, cv2);
        }
    }

    public int updatePOI(@Nonnull POI poi) {
        return updatePOI(REGISTERED_POI_CONTENT_URI, poi);
    }

    /**
     * Mirrors insertPOIToPOIDB but matches rows by POI id. The POI's own id serves as both value
     * and key, so this cannot rename a row; updatePOICode does that. Returns the main-table count,
     * where 0 means no row had the id.
     */
    public int updatePOI(Uri targetUri, @Nonnull POI poi) {
        ContentValues cv = new ContentValues();
        Log.d(TAG, "updatePOI " + poi);
        Log.d(TAG, "updatePOI " + poi.getName("en-US") + "  " + poi.getName("ko-KR"));
        cv.put(MultiLingualColumns.POI_ID, poi.getPOIId());
        cv.put(MultiLingualColumns.JA_JP, poi.getName("ja-JP"));
        cv.put(MultiLingualColumns.EN_US, poi.getName("en-US"));
        cv.put(MultiLingualColumns.EN_GB, poi.getName("en-GB"));
        cv.put(MultiLingualColumns.EN_AU, poi.getName("en-AU"));
        cv.put(MultiLingualColumns.PT_BR, poi.getName("pt-BR"));
        cv.put(MultiLingualColumns.ES_US, poi.getName("es-US"));
        cv.put(MultiLingualColumns.HI_IN, poi.getName("hi-IN"));
        cv.put(MultiLingualColumns.TH_TH, poi.getName("th-TH"));
        cv.put(MultiLingualColumns.FR_CA, poi.getName("fr-CA"));
        cv.put(MultiLingualColumns.AR_XA, poi.getName("ar-XA"));
        cv.put(MultiLingualColumns.ZH_HK, poi.getName("zh-HK"));
        cv.put(MultiLingualColumns.TA_IN, poi.getName("ta-IN"));
        cv.put(MultiLingualColumns.KO_KR, poi.getName("ko-KR"));
        cv.put(MultiLingualColumns.ZH_CN, poi.getName("zh-CN"));
        cv.put(MultiLingualColumns.RU_RU, poi.getName("ru-RU"));
        cv.put(MultiLingualColumns.ES_ES, poi.getName("es-ES"));
        cv.put(MultiLingualColumns.VI_VN, poi.getName("vi-VN"));
        cv.put(MultiLingualColumns.ID_ID, poi.getName("id-ID"));
        cv.put(MultiLingualColumns.MS_MY, poi.getName("ms-MY"));
        cv.put(MultiLingualColumns.ZH_TW, poi.getName("zh-TW"));

        if (POIDBManager.POI_LIST_CONTENT_URI.equals(targetUri)) {
            mContext.getContentResolver().update(POIDBManager.MULTI_LINGUAL_CONTENT_URI
                    , cv
                    , MultiLingualColumns.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});

        } else {
            mContext.getContentResolver().update(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI
                    , cv
                    , MultiLingualColumns.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});

        }

        int type = poi.getType();
        ContentValues cv2 = new ContentValues();
        cv2.put(POIDBManager.POI_ID, poi.getPOIId());
        cv2.put(POIDBManager.BRANCH, poi.getBranch() != null && !"".equals(poi.getBranch()) ? poi.getBranch() : getCurrentBranch());
        cv2.put(POIDBManager.BUILDING_INDEX, poi.getBuildingIndex() != null && !"".equals(poi.getBuildingIndex()) ? poi.getBuildingIndex() : getCurrentBuildingIndex());
        cv2.put(POIDBManager.FLOOR_INDEX, poi.getFloorIndex());
        cv2.put(POIDBManager.FLOOR_CODE, poi.getFloorCode());
        cv2.put(POIDBManager.FLOOR_NAME_EN, poi.getFloorNameEn());
        cv2.put(POIDBManager.FLOOR_NAME_KR, poi.getFloorNameKr());

        cv2.put(POIDBManager.NAME_EN, poi.getNameEn());
        cv2.put(POIDBManager.POSITION_X, poi.getPositionX());
        cv2.put(POIDBManager.POSITION_Y, poi.getPositionY());
        cv2.put(POIDBManager.POSITION_Z, poi.getPositionZ());
        cv2.put(POIDBManager.TYPE, poi.getType());
        cv2.put(POIDBManager.THETA, poi.getTheta());
        cv2.put(POIDBManager.RADIUS, poi.getRadius());
        cv2.put(POIDBManager.IS_RESTRICTED, poi.getIsRestricted());
        cv2.put(POIDBManager.ATTRIBUTE_DESC, poi.getAttributeDesc());
        cv2.put(POIDBManager.ATTRIBUTE_TEL, poi.getAttributeTel());
        // Registered-only types always update the registered table, whatever targetUri is.
        if (isOnlyRegisteredPOIType(type)) { //home or charger or returnTray
            cv2.put(POIDBManager.CANDIDATE_POI_ID, poi.getCandidatePOIId());
            return mContext.getContentResolver().update(POIDBManager.REGISTERED_POI_CONTENT_URI
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        } else if(type == POIType.ELEVATOR || type == POIType.ELIVATOR_WAIT_POS || type == POIType.ELIVATOR_WAIT_POS_FAIL){
            cv2.put(POIDBManager.ATTRIBUTE_EL_ID, poi.getAttributeELId());
            cv2.put(POIDBManager.ATTRIBUTE_EL_VENDOR, poi.getAttributeELVendor());
            cv2.put(POIDBManager.ATTRIBUTE_EL_DOOR, poi.getAttributeELDoor());
            cv2.put(POIDBManager.ATTRIBUTE_EL_IN_OUT, poi.getAttributeELInOut());
            cv2.put(POIDBManager.ATTRIBUTE_EL_FLOOR_LIST, poi.getAttributeELFloorList());
            cv2.put(POIDBManager.ATTRIBUTE_EL_FLOOR, poi.getAttributeELFloor());
            return mContext.getContentResolver().update(targetUri
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        } else if (type == POIType.AUTO_DOOR) {
            cv2.put(POIDBManager.ATTRIBUTE_MAC_ADDRESS, poi.getAttributeMacAddress());
            cv2.put(POIDBManager.ATTRIBUTE_COMPANY_NAME, poi.getAttributeCompanyName());
            return mContext.getContentResolver().update(targetUri
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        } else if (type == POIType.BUILDING_TRANSFER_POINT) {
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_DEST_MAP, poi.getAttributeBuildingTransferPointDestMap());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_X, poi.getAttributeBuildingTransferPointX());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_Y, poi.getAttributeBuildingTransferPointY());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_Z, poi.getAttributeBuildingTransferPointZ());
            cv2.put(POIDBManager.BUILDING_TRANSFER_POINT_THETA, poi.getAttributeBuildingTransferPointTheta());
            return mContext.getContentResolver().update(targetUri
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        } else if (type == POIType.FACILITY) {
            cv2.put(POIDBManager.ATTRIBUTE_FACILITY_LINKED_POI, poi.getAttributeFacilityLinkedPOI());
            return mContext.getContentResolver().update(targetUri
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        } else {
            return mContext.getContentResolver().update(targetUri
                    , cv2
                    , POIDBManager.POI_ID + "=?"
                    , new String[]{String.valueOf(poi.getPOIId())});
        }
    }

    public int deletePOI(@Nonnull String poiId) {
        return deletePOI(REGISTERED_POI_CONTENT_URI, poiId);
    }

    /**
     * Deletes the name rows first, from the table paired with targetUri, then every main row with
     * the id; returns the main-table count.
     */
    public int deletePOI(Uri targetUri, @Nonnull String poiId) {
        if (POIDBManager.POI_LIST_CONTENT_URI.equals(targetUri)) {
            mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_CONTENT_URI
                    , MultiLingualColumns.POI_ID + "=?"
                    , new String[]{String.valueOf(poiId)});
        } else {
            mContext.getContentResolver().delete(POIDBManager.MULTI_LINGUAL_FOR_REGISTERED_POI_CONTENT_URI
                    , MultiLingualColumns.POI_ID + "=?"
                    , new String[]{String.valueOf(poiId)});
        }

        return mContext.getContentResolver().delete(targetUri
                , POIDBManager.POI_ID + "=?"
                , new String[]{String.valueOf(poiId)});
    }

    /**
     * Looks up the current building index in the building list from a new RobotDBManager. Returns
     * the code of the last matching item, or "" when none matches.
     */
    public String getBuildingCode() {
        RobotDBManager robotDBManager= new RobotDBManager(mContext);
        String code = "";
        String curBuildingIndex = getCurrentBuildingIndex();
        BuildingListInfo buildingListInfo = robotDBManager.getBuildingListInfo();

        if (buildingListInfo != null && buildingListInfo.result != null) {
            for (int i = 0; i < buildingListInfo.result.size(); i += 1) {
                BuildingListInfo.item item = buildingListInfo.result.get(i);
                if (item != null && curBuildingIndex.equals(item.buildingIndex)) {
                    code = item.code;
                    Log.d(TAG, "getBuildingCode BD index " + curBuildingIndex + "  BD code " + code);
                }
            }
        }
        return code;
    }

    /**
     * Delegates with bChargerHome false.
     */
    public Uri registerHomeByLocation(float x, float y, float z, int theta) {
        return registerHomeByLocation(x, y, z, theta, false);
    }

    /**
     * With bChargerHome, the new home copies the charger's id and gets type CHARGER, which
     * registerHome turns into HOME_BY_CHARGER with that id as candidate. Without it, the id is the
     * placeholder "temp" and the type HOME. Branch, building and floor come from the
     * initial-floor-info row; with no such row, validation fails and null is returned.
     */
    public Uri registerHomeByLocation(float x, float y, float z, int theta, boolean bChargerHome) {
        POI poi = null;
        if (bChargerHome) {
            poi = POIDBManager.this.getChargerPOI();
            if ( poi == null ) {
                return null;
            }
        }

        POI homePOI = null;
        homePOI = new POI.POIBuilder(""
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPoiId(bChargerHome ? poi.getPOIId() : "temp")
                .setType(bChargerHome ? POIType.CHARGER : POIType.HOME)
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)

                .build();

        return registerHome(homePOI);
    }

    /**
     * Uses the first row from getPOIByPoiId, so a synced row is preferred over a registered one
     * with the same id.
     */
    public Uri registerHomeByPOI(String poiId) {
        Uri uri = null;
        ArrayList<POI> list = getPOIByPoiId(poiId);
        if (list != null && list.size() > 0) {
            uri = registerHome(list.get(0));
        }
        return uri;
    }

    /**
     * registerCharger replaces the id and type, so only the location fields and position from this
     * builder survive.
     */
    public Uri registerCharger(float x, float y, float z, int theta) {
        return registerCharger(new POI.POIBuilder("temp"
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)
                .build());
    }

    /**
     * Delegates with theta 0.
     */
    public Uri registerReturnTrayByLocation(float x, float y, float z) {
        return registerReturnTrayByLocation(x, y, z, 0);
    }

    /**
     * registerReturnTray replaces the id and type, so only the location fields and position from
     * this builder survive.
     */
    public Uri registerReturnTrayByLocation(float x, float y, float z, int theta) {
        return registerReturnTray(new POI.POIBuilder("temp"
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)
                .build());
    }

    /**
     * Uses the first row from getPOIByPoiId, synced rows first.
     */
    public Uri registerReturnTrayByPOI(String poiId) {
        Uri uri = null;
        ArrayList<POI> list = getPOIByPoiId(poiId);
        if (list != null && list.size() > 0) {
            uri = registerReturnTray(list.get(0));
        }
        return uri;
    }

    /**
     * Delegates with bChargerHome false.
     */
    public int updateHomeByLocation(float x, float y, float z, int theta) {
        return updateHomeByLocation(x, y, z, theta, false);
    }

    /**
     * An empty id is fine here, because updateHome replaces it with the stored home's id and does
     * no validation of its own. With bChargerHome, type CHARGER makes the home HOME_BY_CHARGER
     * with the charger's id as candidate.
     */
    public int updateHomeByLocation(float x, float y, float z, int theta, boolean bChargerHome) {
        POI poi = null;
        if (bChargerHome) {
            poi = POIDBManager.this.getChargerPOI();
            if ( poi == null ) {
                return 0;
            }
        }
        return updateHome(new POI.POIBuilder(""
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPoiId(bChargerHome ? poi.getPOIId() : "")
                .setType(bChargerHome ? POIType.CHARGER : POIType.HOME)
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)
                .build());
    }

    /**
     * Updates the home from the first row getPOIByPoiId returns; a HOME_CANDIDATE or USER_HOME
     * source id is recorded as candidate.
     */
    public int updateHomeByPOI(String poiId) {
        int ret = 0;
        ArrayList<POI> poiArray = getPOIByPoiId(poiId);
        if (poiArray != null && poiArray.size() > 0) {
            ret = updateHome(poiArray.get(0));
        }
        return ret;
    }

    /**
     * updateCharger overwrites the id with the stored charger's id and forces type CHARGER.
     */
    public int updateCharger(float x, float y, float z, int theta) {
        return updateCharger(new POI.POIBuilder(""
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)
                .build());
    }

    /**
     * Delegates with theta 0.
     */
    public int updateReturnTrayByLocation(float x, float y, float z) {
        return updateReturnTrayByLocation(x, y, z, 0);
    }

    /**
     * updateReturnTray overwrites the id with the stored return tray's id and forces type
     * RETURNTRAY.
     */
    public int updateReturnTrayByLocation(float x, float y, float z, int theta) {
        return updateReturnTray(new POI.POIBuilder(""
                , getCurrentBranch()
                , getCurrentBuildingIndex()
                , getCurrentFloorIndex()
                , "")
                .setPositionX(x)
                .setPositionY(y)
                .setPositionZ(z)
                .setTheta(theta)
                .build());
    }

    /**
     * Uses the first match for the id; updateReturnTray then decides the candidate id.
     */
    public int updateReturnTrayByPOI(String poiId) {
        int ret = 0;
        ArrayList<POI> list = getPOIByPoiId(poiId);

        if (list != null && list.size() > 0) {
            ret = updateReturnTray(list.get(0));
        }
        return ret;
    }

    /**
     * Eleven types that live only in the registered table. insertPOIToPOIDB and updatePOI route
     * them there and store their candidate id, and getPOIBySelection without its flag lets only
     * these registered rows join its results. HOME_CANDIDATE is not among them and is read from
     * the synced list.
     */
    public boolean isOnlyRegisteredPOIType(int poiType) {
        if (poiType == POIType.INIT_FLOOR_INFO
                || poiType == POIType.CHARGER_POSITION
                || poiType == POIType.CHARGER
                || poiType == POIType.USER_CHARGER
                || poiType == POIType.HOME
                || poiType == POIType.USER_HOME
                || poiType == POIType.RETURNTRAY
                || poiType == POIType.USER_RETURNTRAY
                || poiType == POIType.HOME_BY_CHARGER
                || poiType == POIType.START_POSITION
                || poiType == POIType.DESTINATION_WITH_POSITION) {
            return true;
        } else {
            return false;
        }
    }
}
