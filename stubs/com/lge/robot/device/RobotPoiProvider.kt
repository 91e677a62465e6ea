// Stand-in for the robot's POI database content provider (authority com.lge.robot.platform.poi), with the map of this site.
package com.lge.robot.device

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import com.lge.robot.platform.util.poi.POIDBManager
import com.lge.robot.platform.util.poi.POIDBManager.MultiLingualColumns
import com.lge.robot.platform.util.poi.POIDBManager.POIType

/**
 * Four tables as the POI database names them: the synced POI list, the registered POIs (init floor,
 * charger, goals by position) and a name table for each. A query on a POI table returns its rows
 * joined with their names; the projection is not narrowed.
 */
class RobotPoiProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                for (table in listOf(POIDBManager.TABLE_POI_LIST, POIDBManager.TABLE_REGISTERED_POI)) {
                    db.execSQL(createTable(table, POIDBManager.COLUMNS))
                }
                for (table in listOf(POIDBManager.TABLE_MULTI_LINGUAL, POIDBManager.TABLE_MULTI_LINGUAL_FOR_REGISTERED_POI)) {
                    db.execSQL(createTable(table, POIDBManager.COLUMNS_MULTI_LINGUAL))
                }
                seed(db)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    private fun createTable(table: String, columns: Array<String>) =
        "CREATE TABLE $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                columns.filter { it != "_id" }.joinToString { "$it TEXT" } + ")"

    private fun nameTable(table: String) = when (table) {
        POIDBManager.TABLE_POI_LIST -> POIDBManager.TABLE_MULTI_LINGUAL
        POIDBManager.TABLE_REGISTERED_POI -> POIDBManager.TABLE_MULTI_LINGUAL_FOR_REGISTERED_POI
        else -> null
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        val table = uri.lastPathSegment!!
        val names = nameTable(table)
        val from = if (names == null) table
        else "$table LEFT JOIN $names ON $table.${POIDBManager.POI_ID} = $names.${MultiLingualColumns.POI_ID}"
        val where = if (selection.isNullOrEmpty()) "" else " WHERE $selection"
        return db.rawQuery("SELECT * FROM $from$where", selectionArgs)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert(uri.lastPathSegment!!, null, values)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        db.update(uri.lastPathSegment!!, values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        db.delete(uri.lastPathSegment!!, selection, selectionArgs)

    override fun getType(uri: Uri): String? = null

    private fun seed(db: SQLiteDatabase) {
        fun put(table: String, names: String, poiId: String, type: Int, name: String, x: Float, y: Float, theta: Int) {
            db.insert(table, null, ContentValues().apply {
                put(POIDBManager.POI_ID, poiId)
                put(POIDBManager.BRANCH, BUILDING_INDEX.substringBefore("_"))
                put(POIDBManager.BUILDING_INDEX, BUILDING_INDEX)
                put(POIDBManager.FLOOR_INDEX, FLOOR_INDEX)
                put(POIDBManager.FLOOR_CODE, FLOOR_INDEX)
                put(POIDBManager.FLOOR_NAME_EN, "1F")
                put(POIDBManager.FLOOR_NAME_KR, "1층")
                put(POIDBManager.NAME_EN, name)
                put(POIDBManager.TYPE, type)
                put(POIDBManager.POSITION_X, x)
                put(POIDBManager.POSITION_Y, y)
                put(POIDBManager.POSITION_Z, 0f)
                put(POIDBManager.THETA, theta)
                put(POIDBManager.RADIUS, 0f)
                put(POIDBManager.IS_RESTRICTED, 0)
            })
            db.insert(names, null, ContentValues().apply {
                put(MultiLingualColumns.POI_ID, poiId)
                put(MultiLingualColumns.KO_KR, name)
                put(MultiLingualColumns.EN_US, name)
            })
        }
        val registered = POIDBManager.TABLE_REGISTERED_POI
        val registeredNames = POIDBManager.TABLE_MULTI_LINGUAL_FOR_REGISTERED_POI
        // The robot boots where it was localised: on its charger.
        put(registered, registeredNames, "INIT_POS", POIType.INIT_FLOOR_INFO, POIDBManager.INIT_FLOOR_NAME_EN, CHARGER_X, CHARGER_Y, 0)
        put(registered, registeredNames, "CHARGER", POIType.CHARGER, POIDBManager.CHARGE_POI_NAME_EN, CHARGER_X, CHARGER_Y, 0)
        POIS.forEachIndexed { i, (name, x, y) ->
            put(POIDBManager.TABLE_POI_LIST, POIDBManager.TABLE_MULTI_LINGUAL, "POI_%03d".format(i + 1), POIType.NORMAL, name, x, y, 0)
        }
    }

    companion object {
        const val BUILDING_INDEX = "B_NMOK1"
        const val FLOOR_INDEX = "1"
        const val CHARGER_X = 0f
        const val CHARGER_Y = 0f

        /**
         * The site's POIs by the names the app moves to, with their map position in metres: the
         * app names its guide and docent stops by position number (docent_1 is p900).
         */
        val POIS: List<Triple<String, Float, Float>> =
            listOf(Triple("standby", 2f, 1f)) +
                    (900..927).map { Triple("p$it", 2f * (it - 899), 6f) } +
                    (1..5).map { Triple("promote_$it", 3f * it, -4f) } +
                    listOf(
                        Triple("elevator_1", 30f, 10f), Triple("elevator_2", -10f, 10f),
                        Triple("escalator_1", 20f, -10f), Triple("escalator_2", -20f, -10f)
                    )
    }
}
