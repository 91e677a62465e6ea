/*
 * Seeds the local database when the object is built, from three JSON sources: a bundled asset of
 * location entries and two per-floor files under the robot resource folder. It then mirrors the
 * database's AR contents and minimap rows into state flows for readers. Reading and parsing run
 * synchronously in init on the constructing thread, while the inserts and the flow collection run
 * on a private IO scope. Collectors may first see an empty list, then current database rows, then
 * updates once the inserts land.
 */
package com.lge.support.fifth.application.data.dataResource

import android.content.Context
import com.example.core_cloi.CloiRepository
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.LocationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class ArDataSourceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val databaseRepo: DatabaseRepoImpl,
    private val cloiRepository: CloiRepository,
) : ArDataSource {

    /**
     * SupervisorJob keeps one failed insert or collector from cancelling the others, and nothing
     * here cancels the scope, so it lives as long as the singleton.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val mutableArContents = MutableStateFlow<List<ARContents>>(emptyList())
    /**
     * Read-only view that holds an empty list until the database flow first emits.
     */
    override val arContents: StateFlow<List<ARContents>> get() = mutableArContents.asStateFlow()

    /**
     * Looks the entry up in the database, which holds the rows inserted from location_info.json.
     */
    override suspend fun getLocationInfo(poi: String): LocationInfo = databaseRepo.getLocationInfo(poi)

    private val mutableArMinimapInfo = MutableStateFlow<List<ARMiniMapInfo>>(emptyList())
    override val arMinimapInfo: StateFlow<List<ARMiniMapInfo>> get() = mutableArMinimapInfo.asStateFlow()

    /**
     * Picked once in init and used in both per-floor paths; for example, buildingIndex "B_LOL"
     * gives content/3f/ar_contents.json.
     */
    val floor: String

    init {
        // Content folder depends on the building; anything other than B_LOL uses "2f"
        floor = when (cloiRepository.getBuildingIndex()) {
            "B_LOK" -> "2f"
            "B_LOL" -> "3f"
            else -> "2f"
        }
        // The loads must run after floor is set, because two of them build their paths from it;
        // their inserts are only launched here, so they may finish before or after collection
        // starts.
        loadLocationInfoJsonAndSave()
        loadArContentsJsonAndSave()
        loadArMinimapInfoJsonAndSave()
        // Each database emission replaces the whole list rather than merging into it.
        databaseRepo.getAllARContentsFlow().onEach {
            mutableArContents.update { _ -> it }
        }.launchIn(scope)
        databaseRepo.getAllARMinimapInfoFlow().onEach {
            mutableArMinimapInfo.update { _ -> it }
        }.launchIn(scope)
    }

    private fun loadLocationInfoJsonAndSave() {
        // A read or parse error is logged and the load is skipped, so the table keeps whatever
        // rows it already had.
        try {
            val inputStream = context.assets.open("location_info.json")
            val jsonString = inputStream.use {
                InputStreamReader(it, Charsets.UTF_8).readText()
            }
            val listLocationInfoType = object : TypeToken<List<LocationInfo>>() {}.type
            val list: List<LocationInfo> = Gson().fromJson(jsonString, listLocationInfoType)
            scope.launch {
                databaseRepo.insertLocationInfos(list)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun loadArContentsJsonAndSave() {
        try {
            val arContentsFile = File("${ROBOT_RES_PATH}/content/$floor/ar_contents.json")
            // A missing file only logs and returns, so arContents keeps reflecting existing
            // database rows.
            if (!arContentsFile.exists()) {
                Timber.e("File(${arContentsFile.path}) not exists.")
                return
            }
            val jsonString = FileInputStream(arContentsFile).use {
                InputStreamReader(it, Charsets.UTF_8).readText()
            }
            val listArContentsType = object : TypeToken<List<ARContents>>() {}.type
            val list: List<ARContents> = Gson().fromJson(jsonString, listArContentsType)
            scope.launch {
                databaseRepo.insetAllARContents(list)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun loadArMinimapInfoJsonAndSave() {
        try {
            val arMinimapInfoFile = File("${ROBOT_RES_PATH}/content/$floor/ar_minimap_info.json")
            // Same as the contents file: absence is logged and existing rows stay in place.
            if (!arMinimapInfoFile.exists()) {
                Timber.e("File(${arMinimapInfoFile.path}) not exists.")
                return
            }
            val jsonString = FileInputStream(arMinimapInfoFile).use {
                InputStreamReader(it, Charsets.UTF_8).readText()
            }
            val listArMinimapInfoType = object : TypeToken<List<ARMiniMapInfo>>() {}.type
            val list: List<ARMiniMapInfo> = Gson().fromJson(jsonString, listArMinimapInfoType)
            scope.launch {
                databaseRepo.insertAllARMinimapInfo(list)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
