/*
 * Turns the chatbot linker's latest response into screen models and holds each one in its own
 * StateFlow, which is exposed read-only. When the object is built, it parses a bundled TSV table
 * of collection rows keyed by position number. It also builds the full collection list from that
 * table and picks a robot type from the building index. Each fetch method reads the response the
 * store holds at that moment and replaces one flow's value. The fetch methods request nothing
 * themselves, so they reflect whatever result arrived last. Collection details merge the response
 * relic with the matching table row and prefer local image files.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.MainApplication
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The injector keeps one instance, so the asset table is parsed once and every collector reads the
 * same flows.
 */
@Singleton
class InformationRemoteDataSourceImpl @Inject constructor(
    externalDataImpl: ChatbotLinker,
    cloiRepository: CloiRepository,
) : InformationDataSource {

    /**
     * Holds one row of collection_info.tsv, with every field defaulting to empty. Both
     * arrival-page columns are kept, and the robot type later decides which one is used.
     */
    data class AdditionalCollectionData(
        val title: String = "",
        val floor: String = "",
        val poi: String = "",
        val arrivedPage2F: String = "",
        val arrivedPage3F: String = "",
        val audioKo: String = "",
        val audioEn: String = "",
        val pinXY: String = "",
        val originImage: String = ""
    )

    /**
     * Holds the linker's state; every fetch reads a snapshot of its current responseResult.
     */
    private val externalDataStore: Store<LinkerState> = externalDataImpl.externalDataStore

    private val _eventList = MutableStateFlow<List<EventData>>(emptyList())
    private val _collectionDataGroup = MutableStateFlow(CollectionDataGroup())
    private val _collectionDetailData = MutableStateFlow(CollectionData())
    private val _allCollectionDataList = MutableStateFlow<List<CollectionData>>(emptyList())
    private val _tourDataGroup = MutableStateFlow(TourDataGroup())
    /**
     * Keys are the position numbers from column 4 of the table; rows that share a key keep only
     * the last one parsed.
     */
    private val _additionalCollectionData = MutableStateFlow<Map<String, AdditionalCollectionData>>(emptyMap()) // Use a map to store additional data

    /**
     * Any building index other than the two listed falls back to Robot1. Robot1 reads the
     * arrivedPage2F column and Robot2 reads arrivedPage3F.
     */
    val robotType = when (cloiRepository.getBuildingIndex()) {
        "B_LOK" -> RobotType.Robot1
        "B_LOL" -> RobotType.Robot2
        else -> {
            RobotType.Robot1
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so robotType and the flows above already
     * exist here. The map must be filled before the list below is derived from its value.
     */
    init {
        _additionalCollectionData.update {
            getAdditionalCollectionData()
        }
        Timber.d("additionalCollectionData: ${_additionalCollectionData.value.map { it.key }}")
        _allCollectionDataList.update {
            // mutableMapOf keeps insertion order, so the list follows the table's row order. Given
            // originImage "a.jpg, b.jpg", the spaces are removed and it becomes two paths under
            // ROBOT_RES_PATH/exhibit/image/. Unlike the detail fetch, this list never checks
            // whether the files exist.
            _additionalCollectionData.value.map { map ->
                CollectionData(
                    images = map.value.originImage.replace(" ", "").split(",").map { ROBOT_RES_PATH + "/exhibit/image/" + it },
                    title = map.value.title,
                    positionId = map.key,
                    audio = map.value.audioKo,
                    floor = map.value.floor,
                    poi = map.value.poi,
                    pinXY = map.value.pinXY,
                    arrivedPage = when (robotType) {
                        // The building-derived robot type chooses which arrival-page column fills
                        // arrivedPage2F.
                        RobotType.Robot1 -> {
                            map.value.arrivedPage2F
                        }
                        RobotType.Robot2 -> {
                            map.value.arrivedPage3F
                        }
                    }
                )
            }
        }
    }

    /**
     * Emits a single success carrying a placeholder value and does no other work.
     */
    override fun init(): Flow<Result<Any>> = flow {
        // TODO implement me
        emit(Result.success(Any()))
    }

    /**
     * Only the detail flow is cleared; the event, group, list and tour flows keep their values.
     */
    override fun reset() {
        _collectionDetailData.update {
            CollectionData()
        }
    }

    // EventData
    override val eventList: StateFlow<List<EventData>> get() = _eventList.asStateFlow()

    /**
     * Each event's id is its index in customArray, so ids restart at 0 on every fetch and follow
     * the array order.
     */
    override fun fetchEventList() {
        val responseResult = externalDataStore.stateFlow.value.responseResult
        _eventList.update {
            responseResult.customArray.mapIndexed { index, event ->
                EventData(
                    id = index,
                )
            }
        }
    }

    override fun fetchEventDetailData() {
    }

    override val collectionDataGroup: StateFlow<CollectionDataGroup> get() =
        _collectionDataGroup.asStateFlow()

    /**
     * A missing button_id becomes an empty string. Each image button's floor, or empty if null, is
     * stored in the group field.
     */
    override fun fetchCollectionDataGroup(group: String, language: String) {
        val responseResult = externalDataStore.stateFlow.value.responseResult
        val buttonId = responseResult.customCode.button_id ?: ""
        val data = responseResult.imgBtnArr.map { imgBtn ->
            CollectionData(
                id = imgBtn.value,
                title = imgBtn.text,
                images = listOf(imgBtn.url),
                group = imgBtn.floor ?: "",
            )
        }

        // Replaces the whole group, so no buttons from an earlier fetch remain.
        _collectionDataGroup.update {
            CollectionDataGroup(
                group = buttonId,
                collectionList = data,
            )
        }
    }

    override val collectionDetailData: StateFlow<CollectionData> get() =
        _collectionDetailData.asStateFlow()

    override val allCollectionList: StateFlow<List<CollectionData>> get() =
        this._allCollectionDataList.asStateFlow()

    // Connect to CustomRelic Response
    override fun fetchCollectionDetailData(collectionId: String, language: String, robotType: RobotType) {
        // Sources are tried in order: the first customRelic entry, then customCode.position_id,
        // then an empty CollectionData. The robotType parameter shadows the property, so the
        // caller's value decides the arrival page here.
        val responseResult = externalDataStore.stateFlow.value.responseResult
        _collectionDetailData.update {
            val customRelic = responseResult.customRelic.getOrNull(0)
            customRelic?.let {
                val positionNumber = it.positionNo
                // With no matching table row, audio, floor, poi, arrival page and pin all end up
                // empty.
                val matchedAdditionalData = _additionalCollectionData.value[positionNumber]

                Timber.d("matchedAdditionalData: $matchedAdditionalData")

                // If every local file exists, the local paths are used; otherwise, or with no
                // table row, the response's comma-separated imageUrl is used. For example,
                // "x.jpg,y.jpg" with y.jpg missing falls back to the response URLs.
                CollectionData(
                    positionId = it.positionNo,
                    // Local images are used only when every listed file exists
                    images = matchedAdditionalData?.originImage?.split(",")
                        ?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }
                        ?.map { ROBOT_RES_PATH + "/exhibit/image/" + it.trim() }
                        ?.takeIf { paths ->
                            var allExist = true
                            // forEach checks every path rather than stopping early, so each
                            // missing file logs its own warning.
                            paths.forEach { path ->
                                if (!File(path).exists()) {
                                    Timber.w("original Image File is not exist!!")
                                    allExist = false
                                }
                            }
                            allExist
                        } ?: it.imageUrl.split(",").map { it.trim() },
                    title = it.title,
                    detail = it.relicIntro,
                    audio = when(matchedAdditionalData) {
                        null -> ""
                        else -> {
                            // Only "ko" and "en" select audio; any other language code leaves the
                            // audio empty.
                            when (language) {
                                "ko" -> matchedAdditionalData.audioKo
                                "en" -> matchedAdditionalData.audioEn
                                else -> ""
                            }
                        }
                    },
                    floor = matchedAdditionalData?.floor ?: "",
                    poi = matchedAdditionalData?.poi ?: "",
                    arrivedPage = when(matchedAdditionalData) {
                        null -> ""
                        else -> { when (robotType) {
                            // Robot1 takes the second-floor arrival page and Robot2 the
                            // third-floor one, both stored in arrivedPage2F.
                            RobotType.Robot1 -> {
                                matchedAdditionalData.arrivedPage2F
                            }
                            RobotType.Robot2 -> {
                                matchedAdditionalData.arrivedPage3F
                            }
                        }}
                    },
                    pinXY = matchedAdditionalData?.pinXY ?: ""
                )
            } ?:  responseResult.customCode.position_id?.let { positionId ->
                val matchedAdditionalData = _additionalCollectionData.value[positionId]

                Timber.d("matchedAdditionalData: $matchedAdditionalData")
                // This branch has only a position id, so title, description, era and collection
                // keep their defaults. Images are empty unless every local file exists.
                CollectionData(
                    positionId = positionId,
                    images = matchedAdditionalData?.originImage?.split(",")
                        ?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }
                        ?.map { ROBOT_RES_PATH + "/exhibit/image/" + it.trim() }
                        ?.takeIf { paths ->
                            var allExist = true
                            paths.forEach { path ->
                                if (!File(path).exists()) {
                                    Timber.w("original Image File is not exist!!")
                                    allExist = false
                                }
                            }
                            allExist
                        } ?: emptyList(),
                    audio = when(matchedAdditionalData) {
                        null -> ""
                        else -> {
                            when (language) {
                                "ko" -> matchedAdditionalData.audioKo
                                "en" -> matchedAdditionalData.audioEn
                                else -> ""
                            }
                        }
                    },
                    floor = matchedAdditionalData?.floor ?: "",
                    poi = matchedAdditionalData?.poi ?: "",
                    arrivedPage = when(matchedAdditionalData) {
                        null -> ""
                        else -> { when (robotType) {
                        RobotType.Robot1 -> {
                            matchedAdditionalData.arrivedPage2F
                        }
                        RobotType.Robot2 -> {
                            matchedAdditionalData.arrivedPage3F
                        }
                    }}
                    },
                    pinXY = matchedAdditionalData?.pinXY ?: ""
                )
            } ?: CollectionData()

        }
        // Logs the value left after the update, including the empty default when neither source
        // matched.
        Timber.d("collectionData: ${_collectionDetailData.value}")
    }

    override fun fetchCollectionDetailDataByName(name: String, language: String) {
    }

    /**
     * Reads the asset through the application context, so it needs MainApplication's context to be
     * available when this object is built. Returns position number mapped to row data.
     */
    fun getAdditionalCollectionData() : Map<String, AdditionalCollectionData> {
        val map = mutableMapOf<String, AdditionalCollectionData>()
        val assetManager = MainApplication.appContext().assets

        // use and useLines close the stream and the reader even if parsing throws.
        assetManager.open("collection_info.tsv").use { inputStream ->
            inputStream.bufferedReader().useLines { lines ->
                lines.forEachIndexed { index, line ->
                    if (index > 1) { // Skip the two header lines
                        val row = line.split("\t") // Assuming tab-separated values
                        Timber.d("${row.size}")
                        // A row is kept only if reading columns 2 through 11 succeeds; any
                        // exception is logged and only that row is dropped.
                        if (row.size >= 10) {
                            try {
                                // The key is taken as written, while the stored fields are
                                // trimmed. Columns 0 and 1 are never read.
                                val positionNo = row[4]
                                val data = AdditionalCollectionData(
                                    title = row[2].trim(),
                                    floor = row[3].trim(),
                                    poi = row[5].trim(),
                                    arrivedPage2F = row[6].trim(),
                                    arrivedPage3F = row[7].trim(),
                                    audioKo = row[8].trim(),
                                    audioEn = row[9].trim(),
                                    pinXY = row[10].trim(),
                                    originImage = row[11].trim()
                                )
                                // A later row with the same position number overwrites an earlier
                                // one.
                                map[positionNo] = data
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                }
            }
        }
        // Returns an empty map when the asset has no data rows past the headers.
        return map
    }

    /**
     * Builds the same items as fetchCollectionDataGroup but without a group field. It resets
     * the group to the CollectionDataGroup default.
     */
    override fun fetchCollectionList(language: String) {
        val responseResult = externalDataStore.stateFlow.value.responseResult
        val data = responseResult.imgBtnArr.map { imgBtn ->
            CollectionData(
                id = imgBtn.value,
                title = imgBtn.text,
                images = listOf(imgBtn.url),
            )
        }
        _collectionDataGroup.update {
            CollectionDataGroup(
                collectionList = data,
            )
        }
    }

    override val tourDataGroup: StateFlow<TourDataGroup> get() =
        _tourDataGroup.asStateFlow()

    // Connect to CustomTour Response
    override fun fetchTourDataGroup(type: String, language: String) {
        val responseResult = externalDataStore.stateFlow.value.responseResult
        val inStr = responseResult.inStr
        // A blank contentId maps to id 0; otherwise it is parsed with toInt. mapx becomes
        // mapX and mapy becomes mapY.
        val data = responseResult.customTour.map { customTour ->
            TourData(
                id = if (customTour.contentId.isBlank()) 0 else customTour.contentId.toInt(),
                images = listOf(customTour.imageUrl),
                title = customTour.title,
                address = customTour.address,
                detail = customTour.tourIntro,
                audio = "",
                mapX = customTour.mapx,
                mapY = customTour.mapy
            )
        }

        // The response's inStr becomes the group type, and the whole previous group is replaced.
        _tourDataGroup.update {
            TourDataGroup(
                tourType = inStr,
                tourList = data,
            )
        }
    }

    /**
     * Emits one TourData with all fields empty and id 0, whatever id or language is passed.
     */
    override fun getTourDetail(id: String, language: String): Flow<TourData> = flow {
        // TODO: implement me
        emit(
            TourData(
                id = 0,
                address = "",
                images = emptyList(),
                detail = "",
                title = "",
                mapX = "",
                mapY = "",
                audio = ""
            )
        )
    }
}
