package com.lge.support.fifth.application.data.dataResource

import com.example.core_db.DatabaseRepo
import com.example.core_db.model.CollectionEntity
import com.example.core_db.model.EventEntity
import com.example.core_db.model.TourEntity
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.data.model.toDomainModel
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.CellType.BLANK
import org.apache.poi.ss.usermodel.CellType.BOOLEAN
import org.apache.poi.ss.usermodel.CellType.ERROR
import org.apache.poi.ss.usermodel.CellType.FORMULA
import org.apache.poi.ss.usermodel.CellType.NUMERIC
import org.apache.poi.ss.usermodel.CellType.STRING
import org.apache.poi.ss.usermodel.CellType._NONE
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Row.MissingCellPolicy.CREATE_NULL_AS_BLANK
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import timber.log.Timber

/**
 * As a singleton, every injector shares these state flows, so a fetch made by one screen changes
 * what every other observer sees.
 */
@Singleton
class InformationLocalDataSourceImpl @Inject constructor(
    private val databaseRepo: DatabaseRepo
) : InformationDataSource {
    /**
     * SupervisorJob keeps one failing fetch from cancelling the scope or the other running
     * fetches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _eventList = MutableStateFlow<List<EventData>>(emptyList())
    private val _collectionDataGroup = MutableStateFlow(CollectionDataGroup())

    /**
     * 상세페이지에서 보여줄 컬렉션의 특정 아이템 데이터.
     */
    private val _collectionDetailData = MutableStateFlow(CollectionData())

    //fetchCollectionDataGroup 과 별개로 모든 컬렉션 데이터를 담는다.
    private val allCollectionDataList = MutableStateFlow<List<CollectionData>>(emptyList())

    //위의 collectionDataGroup 과 같은 역할을 투어 데이터에 대해 한다.
    private val _tourDataGroup = MutableStateFlow(TourDataGroup())

    /**
     * The flow is cold, so each collection reruns the whole import and emits exactly one Result.
     * flowOn moves the file reading and database writes off the collector's thread.
     */
    override fun init(): Flow<Result<Any>> = flow {
        emit(loadExcelToDb())
    }.flowOn(Dispatchers.IO)

    override val eventList get() = _eventList.asStateFlow()

    override fun fetchEventList() {
        scope.launch {
            // first() takes a single snapshot, so later database changes reach eventList only when
            // this is called again. Null entity fields become empty strings, and startDate is
            // stored as sDate.
            val events = databaseRepo.loadEvents().first().map { eventEntity ->
                EventData(
                    id = eventEntity.id,
                    title = eventEntity.titleKo ?: "",
                    detail = eventEntity.detailsKo ?: "",
                    image = eventEntity.image ?: "",
                    sDate = eventEntity.startDate ?: "",
                    eDate = eventEntity.endDate ?: "",
                )
            }
            _eventList.update { events }
        }
    }

    /**
     * Does nothing; no event detail state is kept here.
     */
    override fun fetchEventDetailData() = Unit

    override val collectionDataGroup get() = _collectionDataGroup.asStateFlow()

    override val collectionDetailData get() = _collectionDetailData.asStateFlow()

    override val allCollectionList: StateFlow<List<CollectionData>>
        get() = allCollectionDataList.asStateFlow()

    override fun fetchCollectionDataGroup(group: String, language: String) {
        scope.launch {
            // Every collection is converted before filtering. The group match is exact, and if no
            // collection matches, the group holds an empty list.
            val collections = databaseRepo.loadCollections().first().map {
                it.toDomainModel(language)
            }

            val filteredList = collections.filter { it.group == group }
            _collectionDataGroup.update {
                CollectionDataGroup(group, filteredList)
            }
        }
    }

    // robotType 은 사용하지 않는다.
    override fun fetchCollectionDetailData(collectionId: String, language: String, robotType: RobotType) {
        scope.launch {
            val collections = databaseRepo.loadCollections().first().map {
                it.toDomainModel(language)
            }.filter {
                it.id == collectionId
            }

            _collectionDetailData.update {
                collections.firstOrNull() ?: CollectionData()
            }
        }
    }

    // 위와 같지만 이름으로 조회한다.
    override fun fetchCollectionDetailDataByName(name: String, language: String) {
        scope.launch {
            // The single emitted entity is converted directly, with no id or group filtering.
            val collection = databaseRepo.loadCollectionDetail(name).first()
            _collectionDetailData.update {
                collection.toDomainModel(language)
            }
        }
    }

    // 모든 데이터를 가져옴.
    override fun fetchCollectionList(language: String) {
        scope.launch {
            // The whole list is replaced each time; it is independent of collectionDataGroup.
            allCollectionDataList.update {
                databaseRepo.loadCollections().first().map {
                    it.toDomainModel(language)
                }
            }
        }
    }

    override val tourDataGroup get() = _tourDataGroup.asStateFlow()

    /**
     * 아직 타입이 구별되지 않음. type 과 상관없이 "spot" 으로 설정한다.
     */
    override fun fetchTourDataGroup(type: String, language: String) {
        scope.launch {
            val tours = databaseRepo.loadTours().first().map {
                it.toDomainModel(language)
            }
            _tourDataGroup.update {
                // copy keeps the previous group's other fields. Every tour is stored, whatever
                // type was requested.
                it.copy(tourType = "spot", tourList = tours)
            }
        }
    }

    /**
     * 이 함수는 그냥 Flow 로서 바깥에 내보낸다.
     */
    override fun getTourDetail(id: String, language: String): Flow<TourData> {
        // Nothing is cached; each collector receives a converted value for every emission of the
        // database query.
        return databaseRepo.loadTourDetail(id).map { it.toDomainModel(language) }
    }

    /**
     * Does nothing, so all state flows keep their last values.
     */
    override fun reset() {
    }

    // db.xlsx 의 컬렉션/투어/이벤트 시트를 읽어 DB 를 다시 채운다.
    private suspend fun loadExcelToDb(): Result<Any> {
        var workbook: Workbook? = null
        return try {
            val filePath = ROBOT_RES_PATH + "/data/db.xlsx"

            val file = File(filePath)
            val fileInputStream = FileInputStream(file)
            // WorkbookFactory picks the workbook format from the stream's contents.
            workbook = fileInputStream.use { WorkbookFactory.create(it) }

            // Only sheets at positions 0, 2 and 4 are read. getSheetAt throws when the workbook
            // has fewer sheets, which fails the whole import through the catch.
            val collectionSheetIndex = 0
            val collectionSheet = workbook.getSheetAt(collectionSheetIndex)

            val tourSheetIndex = 2
            val tourSheet = workbook.getSheetAt(tourSheetIndex)

            val eventSheetIndex = 4
            val eventSheet = workbook.getSheetAt(eventSheetIndex)

            // A Sheet iterates only rows that exist, so index 0 is the first existing row and is
            // skipped as a header. Rows whose column 0 is empty are dropped.
            val collection = collectionSheet.mapIndexed { index, row ->
                if (index == 0) return@mapIndexed null
                if (getCellValueOrNull(row, 0) == null) return@mapIndexed null

                CollectionEntity(
                    id = getCellValueOrNull(row, 1)?.toDoubleOrNull()?.toInt() ?: 0,
                    group = getCellValueOrNull(row, 0),
                    displayName = getCellValueOrNull(row, 2),
                    displayNameKor = getCellValueOrNull(row, 3),
                    subName = getCellValueOrNull(row, 4),
                    subNameKor = getCellValueOrNull(row, 5),
                    reviconName = getCellValueOrNull(row, 6),
                    reviconNameKor = getCellValueOrNull(row, 7),
                    infoSet = getCellValueOrNull(row, 8),
                    infoSetKor = getCellValueOrNull(row, 9),
                    taskSet = getCellValueOrNull(row, 10),
                    lines = listOfNotNull(
                        getCellValueOrNull(row, 12),
                        getCellValueOrNull(row, 13),
                        getCellValueOrNull(row, 14),
                        getCellValueOrNull(row, 15),
                        getCellValueOrNull(row, 16),
                        getCellValueOrNull(row, 17),
                        getCellValueOrNull(row, 18)
                    ),
                    playText = getCellValueOrNull(row, 19),
                    playTextKor = getCellValueOrNull(row, 20),
                    url = getCellValueOrNull(row, 21),
                    video = getCellValueOrNull(row, 22),
                    qSet = getCellValueOrNull(row, 23),
                    aSet = getCellValueOrNull(row, 24)
                )
            }.filterNotNull()

            // Each table is cleared and refilled before the next sheet is parsed. An exception in
            // the tour or event sheet leaves the collection table already replaced.
            databaseRepo.deleteAllCollection()
            databaseRepo.insertCollection(collection)

            val tour = tourSheet.mapIndexed { index, row ->
                if (index == 0) return@mapIndexed null
                if (getCellValueOrNull(row, 0) == null) return@mapIndexed null

                // Column 0 serves both as the skip check and as the id, parsed the same way as
                // collection ids. Column 15 is never read.
                TourEntity(
                    id = getCellValueOrNull(row, 0)?.toDoubleOrNull()?.toInt() ?: 0,
                    type = getCellValueOrNull(row, 1),
                    groupId = getCellValueOrNull(row, 2),
                    region = getCellValueOrNull(row, 3),
                    displayName = getCellValueOrNull(row, 4),
                    subName = getCellValueOrNull(row, 5)?.toDoubleOrNull()?.toInt(),
                    displayNameKor = getCellValueOrNull(row, 6),
                    subNameKor = getCellValueOrNull(row, 7),
                    infoSet = getCellValueOrNull(row, 8),
                    infoSetKor = getCellValueOrNull(row, 9),
                    reviconName = getCellValueOrNull(row, 10),
                    reviconNameKor = getCellValueOrNull(row, 11),
                    imgName = getCellValueOrNull(row, 12),
                    imgUrl = getCellValueOrNull(row, 13),
                    img = getCellValueOrNull(row, 14),
                    linesKo = listOfNotNull(
                        getCellValueOrNull(row, 16),
                        getCellValueOrNull(row, 17),
                        getCellValueOrNull(row, 18),
                        getCellValueOrNull(row, 19),
                        getCellValueOrNull(row, 20),
                    ),
                    aSet = getCellValueOrNull(row, 21),
                    qSet = getCellValueOrNull(row, 22)
                )
            }.filterNotNull()

            databaseRepo.deleteAllTour()
            databaseRepo.insertTours(tour)

            val event = eventSheet.mapIndexed { index, row ->
                if (index == 0) return@mapIndexed null
                if (getCellValueOrNull(row, 0) == null) return@mapIndexed null

                val id = getCellValueOrNull(row, 0)?.toDoubleOrNull()?.toInt() ?: 0
                val titleKo = getCellValueOrNull(row, 1)
                // Date-formatted cells arrive as yyyy-MM-dd text from getCellValueOrNull and are
                // stored as that date at time 00:00 in ISO form. A plain number or other text
                // throws DateTimeParseException, which fails the import.
                val startDate = getCellValueOrNull(row, 2)?.let {
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay().toString()
                }
                val endDate = getCellValueOrNull(row, 3)?.let {
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay().toString()
                }
                val detailsKo = getCellValueOrNull(row, 4)
                val image = getCellValueOrNull(row, 5)

                EventEntity(
                    id = id,
                    titleKo = titleKo,
                    startDate = startDate,
                    endDate = endDate,
                    detailsKo = detailsKo,
                    image = image
                )
            }.filterNotNull()

            databaseRepo.deleteAllEvent()
            databaseRepo.insertEvents(event)

            // The value inside the Result carries no data; only success versus failure matters to
            // callers.
            Result.success(Any())
        } catch (e: Exception) {
            // Any exception is logged and returned as a failure value, so the init() flow does not
            // throw.
            Timber.e(e)
            Result.failure(e)
        } finally {
            workbook?.close()
        }
    }

    // 셀 값을 문자열로 반환한다. 빈 셀, 오류 셀이면 null.
    private fun getCellValueOrNull(row: Row, cellNumber: Int): String? {
        // CREATE_NULL_AS_BLANK turns a missing cell into a blank one, so cell is never null and an
        // absent column falls through to the BLANK branch.
        val cell = row.getCell(cellNumber, CREATE_NULL_AS_BLANK)

        return when (if (cell.cellType == FORMULA) cell.cachedFormulaResultType else cell.cellType) {
            STRING -> cell.stringCellValue
            BOOLEAN -> cell.booleanCellValue.toString()
            // Formula cells are read through their cached result type above, so this is not reached.
            FORMULA -> cell.cellFormula
            NUMERIC -> {
                if (DateUtil.isCellDateFormatted(cell)) {
                    // Date-formatted numbers are written as yyyy-MM-dd, the pattern the event date
                    // parsing expects.
                    SimpleDateFormat("yyyy-MM-dd").format(cell.dateCellValue).toString()
                } else {
                    cell.numericCellValue.toString()
                }
            }

            // _NONE and null are listed so the when covers every value of the platform-typed enum.
            BLANK, _NONE, ERROR, null -> null
        }
    }
}
