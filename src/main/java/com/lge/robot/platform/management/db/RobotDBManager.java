/*
 * Wraps Android ContentResolver calls for a robot platform's data: building and floor lists, two
 * blacklists (disabled POIs and disabled building/floor pairs), and a key/value settings table
 * whose rows have string, int, float and boolean columns. Every query passes one of the fixed
 * column arrays declared here, and the cursor readers pick fields by position in those arrays, so
 * an array and its reader must change together. Blacklist additions read the current list first
 * and return false on a duplicate; adding a POI also requires that POIDBManager finds the id.
 * Setters replace a key by deleting and then inserting, and getters read the last row returned for
 * that key.
 */
package com.lge.robot.platform.management.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.lge.robot.platform.data.BuildingListInfo;
import com.lge.robot.platform.data.FloorListInfo;
import com.lge.robot.platform.data.RobotDBInfo;
import com.lge.robot.platform.util.poi.POIDBManager;

import java.util.ArrayList;

public class RobotDBManager {

    /**
     * Authority for the building, floor and settings tables; the two blacklist URIs below use
     * their own authorities, not this one.
     */
    public static final String AUTHORITY = "com.lge.robot.platform.robotdb";
    public static final String AUTHORITY_DISALBED_POI = "com.lge.robot.platform.disabledpoi";
    public static final String AUTHORITY_DISALBED_BUILDING_FLOOR = "com.lge.robot.platform.disabledbuildingfloor";

    public static final String NAVI_STATUS = "navistatus2";

    /**
     * Prefix for every log line written by this class.
     */
    private String TAG = "[RPL][RobotDBManager]";

    public static final Uri BUILDING_LIST_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY).appendPath("building_table").build();

    public static final Uri FLOOR_LIST_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY).appendPath("floor_table").build();

    public static final Uri DISABLED_POI_LIST_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY_DISALBED_POI).appendPath("disabled_poi_table").build();

    public static final Uri DISABLED_BUILDING_FLOOR_LIST_CONTENT_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY_DISALBED_BUILDING_FLOOR)
            .appendPath("disabled_building_floor_table").build();

    public static final Uri ROBOT_DB_INFO_CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY).appendPath("robot_db_info_table").build();

    /**
     * Order matters: buildingFromCursor reads index 1 as branch code through index 7 as total
     * floor, and skips index 0, the id.
     */
    public static final String[] COLUMNS_BUILDING_LIST = { BuildingListColumns.ID, BuildingListColumns.BRANCH_CODE,
            BuildingListColumns.BRANCH_NAME, BuildingListColumns.BUILDING_INDEX, BuildingListColumns.BUILDING_CODE,
            BuildingListColumns.BUILDING_NAME, BuildingListColumns.BASEMENT_FLOOR, BuildingListColumns.TOTAL_FLOOR };

    /**
     * floorFromCursor reads indexes 1 to 7 in this order; index 4 is building_name but is stored
     * in the item's companyName field.
     */
    public static final String[] COLUMNS_FLOOR_LIST = { FloorListColumns.ID, FloorListColumns.SEQ,
            FloorListColumns.BUILDING_INDEX, FloorListColumns.BUILDING_CODE, FloorListColumns.BUILDING_NAME,
            FloorListColumns.FLOOR, FloorListColumns.FLOOR_INDEX, FloorListColumns.FLOOR_NAME };

    /**
     * getAllDisabledPOI reads only index 1, the POI id.
     */
    public static final String[] COLUMNS_DISABLED_POI_LIST = { DisabledPOIListColumns.ID,
            DisabledPOIListColumns.POI_ID };

    /**
     * getAllDisabledBuildingFloor reads indexes 1 and 2 and joins them into one string.
     */
    public static final String[] COLUMNS_DISABLED_BUILDING_FLOOR_LIST = { DisabledBuildingFloorListColumns.ID,
            DisabledBuildingFloorListColumns.BUILDING_INDEX, DisabledBuildingFloorListColumns.FLOOR_INDEX };

    /**
     * Has no id column, so getRobotDBInfoFromCursor starts at index 0 with the key.
     */
    public static final String[] COLUMNS_ROBOT_DB_INFO = { RobotDBInfoColumns.KEY, RobotDBInfoColumns.VALUE_STRING,
            RobotDBInfoColumns.VALUE_INT, RobotDBInfoColumns.VALUE_FLOAT, RobotDBInfoColumns.VALUE_BOOLEAN };

    /**
     * The blacklist and setter methods check this for null and then skip the provider call,
     * returning false where they return a boolean.
     */
    private Context mContext = null;

    /**
     * Used only by addDisabledPOI, to confirm that a POI id exists before it is blacklisted.
     */
    private POIDBManager pdm = null;

    /**
     * Creates the POIDBManager right away with the same context.
     */
    public RobotDBManager(Context context) {

        this.mContext = context;
        pdm = new POIDBManager(context);
    }

    /**
     * When the query gives no cursor, the default-constructed object is returned as is;
     * getBuildingCode guards against its result list being null.
     */
    public BuildingListInfo getBuildingListInfo() {

        BuildingListInfo b_result = new BuildingListInfo();

        Cursor builingListCursor = mContext.getContentResolver().query(BUILDING_LIST_CONTENT_URI,
                COLUMNS_BUILDING_LIST, null, null, null);

        if (builingListCursor != null) {

            b_result = buildingFromCursor(builingListCursor);
            // Closed here because buildingFromCursor leaves the cursor open.
            builingListCursor.close();

        }

        return b_result;
    }

    /**
     * Same flow as getBuildingListInfo, for the floor table.
     */
    public FloorListInfo getFloorListInfo() {

        FloorListInfo f_result = new FloorListInfo();

        Cursor floorListCursor = mContext.getContentResolver().query(FLOOR_LIST_CONTENT_URI,
                COLUMNS_FLOOR_LIST, null, null, null);

        if (floorListCursor != null) {

            f_result = floorFromCursor(floorListCursor);
            // floorFromCursor has already closed this cursor itself.
            floorListCursor.close();

        }

        return f_result;
    }

    /**
     * Walks the cursor from its current position to the end and adds one item per row; an empty
     * cursor gives an empty, non-null list. The caller must close the cursor.
     */
    public BuildingListInfo buildingFromCursor(Cursor c) {

        BuildingListInfo b_result = new BuildingListInfo();
        b_result.result = new ArrayList<BuildingListInfo.item>();

        while (c.moveToNext()) {

            BuildingListInfo.item i_item = new BuildingListInfo.item();

            i_item.branchCode = c.getString(1);
            i_item.branchName = c.getString(2);
            i_item.buildingIndex = c.getString(3);
            i_item.code = c.getString(4);
            i_item.name = c.getString(5);
            // Basement floor is the only numeric field read here; total floor stays a string.
            i_item.basementFloor = c.getInt(6);
            i_item.totalFloor = c.getString(7);

            b_result.result.add(i_item);

            Log.d(TAG, "(buildingFromCursor) Check BD in DB " + c.getString(1) + "  " + c.getString(2) + "  "
                    + c.getString(3) + "  " + c.getString(4) + "  " + c.getString(5) + "  " + c.getInt(6) + "  "
                    + c.getString(7));

        }

        return b_result;
    }

    /**
     * Same walk as buildingFromCursor, but it closes the cursor when done, so the caller cannot
     * reuse the cursor after this call.
     */
    public FloorListInfo floorFromCursor(Cursor c) {

        FloorListInfo f_result = new FloorListInfo();
        f_result.result = new ArrayList<FloorListInfo.item>();

        while (c.moveToNext()) {

            FloorListInfo.item i_item = new FloorListInfo.item();

            i_item.seq = c.getInt(1);
            i_item.buildingIndex = c.getString(2);
            i_item.buildingCode = c.getString(3);
            i_item.companyName = c.getString(4);
            // Floor level is read as a float, so a value such as 1.5 is kept.
            i_item.floor = c.getFloat(5);
            i_item.floorIndex = c.getString(6);
            i_item.floorName = c.getString(7);

            f_result.result.add(i_item);

            Log.d(TAG, "(floorFromCursor) Check Floor in DB " + c.getInt(1) + "  " + c.getString(2) + "  "
                    + c.getString(3) + "  " + c.getString(4) + "  " + c.getFloat(5) + "  " + c.getString(6) + "  "
                    + c.getString(7));

        }

        c.close();

        return f_result;
    }

    /**
     * Each row overwrites the same object, so when several rows match, the last one wins; with no
     * rows the object keeps whatever RobotDBInfo's constructor sets. The cursor is not closed
     * here.
     */
    public RobotDBInfo getRobotDBInfoFromCursor(Cursor c) {

        RobotDBInfo r_result = new RobotDBInfo();

        while (c.moveToNext()) {

            r_result.key = c.getString(0);
            r_result.valueString = c.getString(1);
            r_result.valueInt = c.getInt(2);
            r_result.valueFloat = c.getFloat(3);

            r_result.valueBoolean = false;

            // The boolean is stored as an integer: any value above zero is true, so 1 gives true
            // and 0 or a negative value gives false.
            if (c.getInt(4) > 0) {

                r_result.valueBoolean = true;
            }
        }

        return r_result;
    }

    /**
     * Returns true only when the id was not already disabled, the POI database has at least one
     * match for it and a context is present; the insert's returned URI is not checked.
     */
    public boolean addDisabledPOI(String poiId) {

        // The duplicate check queries the whole disabled list from the provider on each call.
        if (isDisabledPOI(poiId) == true) {

            return false;

        } else {

            ArrayList<?> addressMatched = pdm.getPOIByPoiId(poiId);
            if (addressMatched == null || addressMatched.size() <= 0) {

                Log.d(TAG, "There is no such poiId in POI DB " + poiId);
                return false;

            } else {

                ContentValues cv = new ContentValues();

                cv.put(DisabledPOIListColumns.POI_ID, poiId);

                if (mContext != null) {

                    mContext.getContentResolver().insert(DISABLED_POI_LIST_CONTENT_URI, cv);

                    // Logs the first matching POI record, not only the id.
                    Log.d(TAG, "addDisabledPOI " + addressMatched.get(0));

                    return true;

                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Unlike addDisabledPOI, this does not look up the pair in the building or floor tables; it
     * rejects only duplicates.
     */
    public boolean addDisabledBuildingFloor(String buildingIndex, String floorIndex) {

        if (isDisabledBuildingFloor(buildingIndex, floorIndex) == true) {

            return false;

        } else {

            ContentValues cv = new ContentValues();

            cv.put(DisabledBuildingFloorListColumns.BUILDING_INDEX, buildingIndex);
            cv.put(DisabledBuildingFloorListColumns.FLOOR_INDEX, floorIndex);

            if (mContext != null) {
                mContext.getContentResolver().insert(DISABLED_BUILDING_FLOOR_LIST_CONTENT_URI, cv);

                Log.d(TAG, "addDisabledBuildingFloor " + buildingIndex + "  " + floorIndex);

                return true;

            } else {

                return false;
            }
        }
    }

    /**
     * Builds a new list on each call; the list is empty when the context is null, the query gives
     * no cursor or the table has no rows.
     */
    public ArrayList<String> getAllDisabledPOI() {

        ArrayList<String> disabledPOIList = new ArrayList<String>();

        if (mContext != null) {

            Cursor poiListCursor = mContext.getContentResolver().query(DISABLED_POI_LIST_CONTENT_URI,
                    COLUMNS_DISABLED_POI_LIST, null, null, null);

            if (poiListCursor != null) {

                while (poiListCursor.moveToNext()) {
                    String disabledPOI = poiListCursor.getString(1);
                    disabledPOIList.add(disabledPOI);
                }

                poiListCursor.close();

            }

        }

        return disabledPOIList;

    }

    /**
     * Each row becomes one string, so the result is comparable with the key that
     * isDisabledBuildingFloor builds.
     */
    public ArrayList<String> getAllDisabledBuildingFloor() {

        ArrayList<String> disabledBuildingFloorList = new ArrayList<String>();

        if (mContext != null) {

            Cursor buildingListCursor = mContext.getContentResolver().query(
                    DISABLED_BUILDING_FLOOR_LIST_CONTENT_URI, COLUMNS_DISABLED_BUILDING_FLOOR_LIST, null, null,
                    null);

            if (buildingListCursor != null) {

                while (buildingListCursor.moveToNext()) {
                    // For buildingIndex "3" and floorIndex "12" the stored entry becomes "3_12".
                    String disabledBuildingIndex = buildingListCursor.getString(1);
                    String disabledFloorIndex = buildingListCursor.getString(2);

                    // entries are kept as "buildingIndex_floorIndex"
                    String variable = disabledBuildingIndex + "_" + disabledFloorIndex;

                    disabledBuildingFloorList.add(variable);
                }

                buildingListCursor.close();

            }

        }

        return disabledBuildingFloorList;

    }

    /**
     * Passes the selection and its single argument to the provider unchanged; the deleted row
     * count is only logged.
     */
    public void removeDisabledPOI(String poiId) {

        if (mContext != null) {

            String[] args = { poiId };

            int deleteResult = mContext.getContentResolver().delete(DISABLED_POI_LIST_CONTENT_URI,
                    DisabledPOIListColumns.POI_ID, args);

            Log.d(TAG, "removeDisabledPOI delete result " + deleteResult + " about poiId " + poiId);
        }
    }

    /**
     * A null selection removes every row of the disabled POI table.
     */
    public void removeAllDisabledPOI() {

        if (mContext != null) {

            mContext.getContentResolver().delete(DISABLED_POI_LIST_CONTENT_URI, null, null);

            Log.d(TAG, "removeAllDisabledPOI done");
        }
    }

    /**
     * Both columns are matched with bound arguments, so only the exact pair is removed; the row
     * count is only logged.
     */
    public void removeDisabledBuildingFloor(String buildingIndex, String floorIndex) {

        if (mContext != null) {

            String[] args = { buildingIndex, floorIndex };

            int deleteResult = mContext.getContentResolver().delete(DISABLED_BUILDING_FLOOR_LIST_CONTENT_URI,
                    "buildingIndex=? and floorIndex=?", args);

            Log.d(TAG, "removeDisabledBuildingFloor delete result " + deleteResult + " about buildingIndex "
                    + buildingIndex + "  floorIndex " + floorIndex);

        }
    }

    /**
     * A null selection removes every disabled building/floor row.
     */
    public void removeAllDisabledBuildingFloor() {

        if (mContext != null) {

            mContext.getContentResolver().delete(DISABLED_BUILDING_FLOOR_LIST_CONTENT_URI, null,
                    null);

            Log.d(TAG, "removeAllDisabledBuildingFloor done");
        }
    }

    /**
     * Runs a fresh full query and then does an exact, case-sensitive string match on the list.
     */
    public boolean isDisabledPOI(String poiId) {

        return getAllDisabledPOI().contains(poiId);
    }

    /**
     * Builds the same underscore-joined key that getAllDisabledBuildingFloor produces, so both
     * places must use the same separator.
     */
    public boolean isDisabledBuildingFloor(String buildingIndex, String floorIndex) {

        return getAllDisabledBuildingFloor().contains(buildingIndex + "_" + floorIndex);

    }

    // GET, SET >>>>

    public String getString(String propertyKey) {

        // Queries the settings table with propertyKey as the single selection argument, and
        // returns the string column of the last row the cursor returns.
        RobotDBInfo r_result = new RobotDBInfo();

        Cursor robotDBInfoCursor = mContext.getContentResolver().query(ROBOT_DB_INFO_CONTENT_URI,
                COLUMNS_ROBOT_DB_INFO, RobotDBInfoColumns.KEY, new String[] { propertyKey }, null);

        if (robotDBInfoCursor != null) {

            r_result = getRobotDBInfoFromCursor(robotDBInfoCursor);
            robotDBInfoCursor.close();

        }

        return r_result != null ? r_result.valueString : "";
    }

    /**
     * Same lookup as getString, returning the int column of the last row read.
     */
    public int getInt(String propertyKey) {

        RobotDBInfo r_result = new RobotDBInfo();

        Cursor robotDBInfoCursor = mContext.getContentResolver().query(ROBOT_DB_INFO_CONTENT_URI,
                COLUMNS_ROBOT_DB_INFO, RobotDBInfoColumns.KEY, new String[] { propertyKey }, null);

        if (robotDBInfoCursor != null) {

            r_result = getRobotDBInfoFromCursor(robotDBInfoCursor);
            robotDBInfoCursor.close();

        }

        return r_result != null ? r_result.valueInt : 0;
    }

    /**
     * Same lookup as getString, returning the float column of the last row read.
     */
    public float getFloat(String propertyKey) {

        RobotDBInfo r_result = new RobotDBInfo();

        Cursor robotDBInfoCursor = mContext.getContentResolver().query(ROBOT_DB_INFO_CONTENT_URI,
                COLUMNS_ROBOT_DB_INFO, RobotDBInfoColumns.KEY, new String[] { propertyKey }, null);

        if (robotDBInfoCursor != null) {

            r_result = getRobotDBInfoFromCursor(robotDBInfoCursor);
            robotDBInfoCursor.close();

        }

        return r_result != null ? r_result.valueFloat : 0;
    }

    /**
     * Returns the row's boolean as getRobotDBInfoFromCursor decodes it: true only for a stored
     * value above zero.
     */
    public boolean getBoolean(String propertyKey) {

        RobotDBInfo r_result = new RobotDBInfo();

        Cursor robotDBInfoCursor = mContext.getContentResolver().query(ROBOT_DB_INFO_CONTENT_URI,
                COLUMNS_ROBOT_DB_INFO, RobotDBInfoColumns.KEY, new String[] { propertyKey }, null);

        if (robotDBInfoCursor != null) {

            r_result = getRobotDBInfoFromCursor(robotDBInfoCursor);
            robotDBInfoCursor.close();

        }

        return r_result != null ? r_result.valueBoolean : false;
    }

    /**
     * Replaces by key: any row for the key is deleted, then one row is inserted with only the key
     * and the string value. A key therefore keeps one typed value at a time, and the other value
     * columns of the new row are left to the provider's defaults.
     */
    public void setString(String property, String propertyStringValue) {

        if (mContext != null) {

            // delete firstly
            String[] args = { property };

            // The getters take the last row the cursor returns, so any row left over for this key
            // would decide what they read.
            mContext.getContentResolver().delete(ROBOT_DB_INFO_CONTENT_URI, "key", args);

            // insert new one
            ContentValues cv = new ContentValues();
            cv.put(RobotDBInfoColumns.KEY, property);
            cv.put(RobotDBInfoColumns.VALUE_STRING, propertyStringValue);
            mContext.getContentResolver().insert(ROBOT_DB_INFO_CONTENT_URI, cv);

        }
    }

    /**
     * Same delete-then-insert replacement as setString, writing only the int column.
     */
    public void setInt(String property, int propertyIntValue) {

        if (mContext != null) {

            // delete firstly
            String[] args = { property };

            mContext.getContentResolver().delete(ROBOT_DB_INFO_CONTENT_URI, "key", args);

            // insert new one
            ContentValues cv = new ContentValues();
            cv.put(RobotDBInfoColumns.KEY, property);
            cv.put(RobotDBInfoColumns.VALUE_INT, propertyIntValue);
            mContext.getContentResolver().insert(ROBOT_DB_INFO_CONTENT_URI, cv);
        }
    }

    /**
     * Same delete-then-insert replacement as setString, writing only the float column.
     */
    public void setFloat(String property, float propertyFloatValue) {

        if (mContext != null) {

            // delete firstly
            String[] args = { property };

            mContext.getContentResolver().delete(ROBOT_DB_INFO_CONTENT_URI, "key", args);

            // insert new one
            ContentValues cv = new ContentValues();
            cv.put(RobotDBInfoColumns.KEY, property);
            cv.put(RobotDBInfoColumns.VALUE_FLOAT, propertyFloatValue);
            mContext.getContentResolver().insert(ROBOT_DB_INFO_CONTENT_URI, cv);
        }
    }

    /**
     * Same delete-then-insert replacement as setString, writing only the boolean column.
     */
    public void setBoolean(String property, boolean propertyBooleanValue) {

        if (mContext != null) {

            // delete firstly
            String[] args = { property };

            mContext.getContentResolver().delete(ROBOT_DB_INFO_CONTENT_URI, "key", args);

            // insert new one
            ContentValues cv = new ContentValues();
            cv.put(RobotDBInfoColumns.KEY, property);
            // The getter reads this column back as an int and treats any value above zero as true.
            cv.put(RobotDBInfoColumns.VALUE_BOOLEAN, propertyBooleanValue);
            mContext.getContentResolver().insert(ROBOT_DB_INFO_CONTENT_URI, cv);
        }
    }

    /**
     * Scans every building, logging each one, and keeps the code of the last item whose
     * buildingIndex equals the argument; it returns an empty string when nothing matches.
     * buildingIndex must not be null, because equals is called on it.
     */
    public String getBuildingCode(String buildingIndex) {

        String buildingCode = "";

        BuildingListInfo b_result = getBuildingListInfo();

        if (b_result != null && b_result.result != null) {

            int buildingListSize = b_result.result.size();

            for (int i = 0; i < buildingListSize; i++) {

                BuildingListInfo.item i_item = b_result.result.get(i);

                if (i_item != null) {

                    Log.d(TAG, "getBuildingCode from buildingIndex " +

                            i_item.branchCode + "  " +
                            i_item.branchName + "  " +
                            i_item.buildingIndex + "  " +
                            i_item.code + "  " +
                            i_item.name + "  " +
                            i_item.basementFloor + "  " +
                            i_item.totalFloor);

                    if (buildingIndex.equals(i_item.buildingIndex)) {

                        buildingCode = i_item.code;
                    }

                }

            }
        }

        return buildingCode;

    }

    /**
     * BaseColumns supplies _ID and _COUNT; this class declares its own ID as "id", while
     * FloorListColumns uses "_id".
     */
    public static final class BuildingListColumns implements BaseColumns {

        /*
         * Column definitions
         */
        public static final String ID = "id";
        public static final String BRANCH_CODE = "branch_code";
        public static final String BRANCH_NAME = "branch_name";
        public static final String BUILDING_INDEX = "building_index";
        public static final String BUILDING_CODE = "building_code";
        public static final String BUILDING_NAME = "building_name";
        public static final String BASEMENT_FLOOR = "basement_floor";
        public static final String TOTAL_FLOOR = "total_floor";

    }

    /**
     * BRANCH_NAME is declared here but is not part of COLUMNS_FLOOR_LIST, so floor queries never
     * read it.
     */
    public static final class FloorListColumns implements BaseColumns {

        /*
         * Column definitions
         */
        public static final String ID = "_id";
        public static final String SEQ = "seq";
        public static final String BUILDING_INDEX = "building_index";
        public static final String BUILDING_CODE = "building_code";
        public static final String BUILDING_NAME = "building_name";
        public static final String BRANCH_NAME = "branch_name";
        public static final String FLOOR = "floor";
        public static final String FLOOR_INDEX = "floor_index";
        public static final String FLOOR_NAME = "floor_name";
    }

    /**
     * POI_ID is both the projected column and the selection passed by removeDisabledPOI.
     */
    public static final class DisabledPOIListColumns implements BaseColumns {

        /*
         * Column definitions
         */
        public static final String ID = "id";
        public static final String POI_ID = "poiId";
    }

    /**
     * These camelCase names match the literal selection used in removeDisabledBuildingFloor, so
     * renaming a column means editing that string too.
     */
    public static final class DisabledBuildingFloorListColumns implements BaseColumns {

        /*
         * Column definitions
         */
        public static final String ID = "id";
        public static final String BUILDING_INDEX = "buildingIndex";
        public static final String FLOOR_INDEX = "floorIndex";
    }

    /**
     * Each value column pairs with one typed getter and setter; after a setter runs, only that
     * setter's column holds the written value.
     */
    public static final class RobotDBInfoColumns implements BaseColumns {

        /*
         * Column definitions
         */
        public static final String KEY = "key";
        public static final String VALUE_STRING = "value_string";
        public static final String VALUE_INT = "value_int";
        public static final String VALUE_FLOAT = "value_float";
        public static final String VALUE_BOOLEAN = "value_boolean";

    }
}
