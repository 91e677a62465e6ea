/*
 * Serves chat answers from a local FAQ store rather than a live conversation. init() returns a
 * flow that reads FAQ rows from a spreadsheet under ROBOT_RES_PATH on the IO dispatcher and
 * replaces the FAQ table through databaseRepo. fetchFaqList() reads the stored FAQs once, maps
 * them to AnswerDataGroup items and publishes them in faqList. fetchAnswerData() searches that
 * list for an exact inStr match and publishes the hit through getAnswerDataGroup(). Both fetch
 * calls run asynchronously on the internal scope, so fetchFaqList must finish before
 * fetchAnswerData can match anything other than the initial placeholder.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.FaqEntity
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject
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
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import timber.log.Timber

class ConversationLocalDataSourceImpl @Inject constructor(
    private val databaseRepo : DatabaseRepoImpl,
) : ConversationDataSource {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later fetch calls still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mutableAnswerDataGroup: MutableStateFlow<AnswerDataGroup>
    private val _faqList: MutableStateFlow<List<AnswerDataGroup>>

    init {
        // Both flows start with a default AnswerDataGroup so collectors get a value at once;
        // faqList begins as a one-item list, not an empty one.
        mutableAnswerDataGroup = MutableStateFlow(value = AnswerDataGroup())
        _faqList = MutableStateFlow(value = listOf(AnswerDataGroup()))

    }

    /**
     * The flow is cold: each collection reruns the whole spreadsheet load and emits exactly one
     * Result.
     */
    override fun init(): Flow<Result<Any>> = flow {
        emit(loadExcelToDb())
    }.flowOn(Dispatchers.IO)

    /**
     * The conversation-control calls have empty bodies here, and hasRemainingQuestions always
     * returns false; answers come only through fetchAnswerData.
     */
    override suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem) { }

    override suspend fun askPreviousQuestions() { }

    override fun breakConversation() {}

    override val answerDataGroup: StateFlow<AnswerDataGroup>
        get() = mutableAnswerDataGroup.asStateFlow()
    override val faqList get() = _faqList.asStateFlow()

    override fun fetchAnswerData(inStr: String) {
        scope.launch {
            // Matching is exact string equality. With duplicates the first in list order wins, and
            // when nothing matches the previously published answer stays in place.
            val filteredData = _faqList.value.filter { it.inStr == inStr }

            if (filteredData.isNotEmpty()) {
                Timber.d("Matching item found: ${filteredData.first()}")
                mutableAnswerDataGroup.value = filteredData.first()
            } else {
                Timber.e("No answer data found for the input 'inStr': $inStr")
            }
        }
    }

    override fun fetchFaqList() {
        scope.launch {
            // first() takes only the current database snapshot, so later table changes appear only
            // after another fetchFaqList call.
            val dbFaqList = databaseRepo.loadFaqs().first()
            val answerDataGrouplist = dbFaqList.map {
                // A null image list becomes an empty list, and each URL is wrapped in
                // AnswerImageData.
                val answerImageList = it.imageList?.map { imageUrl ->
                    AnswerImageData(url = imageUrl)
                }?: emptyList()

                // inStrKo fills displayText and inStr, so the key that fetchAnswerData matches
                // on is this same value; null becomes "" or "?".
                AnswerDataGroup(
                    displayText = it.inStrKo ?: "?",
                    inStr = it.inStrKo ?: "",
                    category = it.group ?: "",
                    page = it.pageId ?: "",
                    speech = it.reqTextKo ?: "",
                    images = answerImageList
                )
            }
            _faqList.value = answerDataGrouplist
        }
    }

    override fun hasRemainingQuestions(): Boolean { return false }

    // Reads the FAQ sheet (index 3) of the workbook, skipping the header row, and replaces the stored FAQs
    private suspend fun loadExcelToDb() : Result<Any> {
        var workbook: Workbook? = null
        return try {
            val filePath = "$ROBOT_RES_PATH/data/db.xlsx"
            val file = File(filePath)
            val inputStream = FileInputStream(file)
            workbook = inputStream.use { WorkbookFactory.create(it) }
            // Sheet indexes are zero-based, so this is the fourth sheet.
            val sheet = workbook.getSheetAt(3)
            val faqlist = mutableListOf<FaqEntity>()
            for ((index, row) in sheet.withIndex()) {
                // Rows whose column 0 is blank or missing are skipped entirely.
                if(index != 0 && row.getCellValueOrNull(0) != null) {
                    // A numeric cell 12 is read as "12.0", then parsed to 12.0 and truncated to
                    // 12; text that is not a number gives 0. Columns 2 and 3 each fill four
                    // constructor slots, column 4 is never read, and column 5 becomes a list of at
                    // most one item.
                    val nowFaq = FaqEntity(
                        row.getCellValueOrNull(0)?.toDoubleOrNull()?.toInt() ?: 0,
                        row.getCellValueOrNull(1),
                        row.getCellValueOrNull(2),
                        row.getCellValueOrNull(2),
                        row.getCellValueOrNull(2),
                        row.getCellValueOrNull(2),
                        row.getCellValueOrNull(3),
                        row.getCellValueOrNull(3),
                        row.getCellValueOrNull(3),
                        row.getCellValueOrNull(3),
                        listOfNotNull(row.getCellValueOrNull(5)),
                        row.getCellValueOrNull(6),
                        row.getCellValueOrNull(7),
                    )

                    faqlist.add(nowFaq)
                }
            }

            // All rows are parsed before the delete, so an exception during parsing leaves the
            // existing table unchanged.
            databaseRepo.deleteAllFaq()
            databaseRepo.insertFaq(faqlist)

            Result.success(Any())

        } catch (e: Exception) {
            // Any exception, such as a missing file or sheet, is logged and returned as a failure
            // instead of being thrown into the flow.
            Timber.e(e)
            Result.failure(e)
        } finally {
            workbook?.close()
        }
    }

    private fun Row.getCellValueOrNull(cellNum: Int): String? {
        // With CREATE_NULL_AS_BLANK a missing cell comes back blank rather than null, and blank
        // cells fall through to the else branch and return null.
        val cell = getCell(cellNum, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
        return when (if (cell.cellType == CellType.FORMULA) cell.cachedFormulaResultType else cell.cellType) {
            CellType.STRING -> cell.stringCellValue
            // Numeric cells always produce Double text, for example 3 becomes "3.0".
            CellType.NUMERIC -> cell.numericCellValue.toString()
            CellType.BOOLEAN -> cell.booleanCellValue.toString()
            // Formula cells are read through their cached result type above, so this is not reached.
            CellType.FORMULA -> cell.cellFormula
            else -> null
        }
    }
}
