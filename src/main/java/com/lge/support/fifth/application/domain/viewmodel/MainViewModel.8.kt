package com.lge.support.fifth.application.domain.viewmodel

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.data.ScheduleChecker
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.event.EventDispatcher
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentScheduler
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.ui.page.jeju.collection.CollectionContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Keeps screen state as Compose state and writes shared flags through the store. Each
 * DocentScheduler holds the sequence for one DocentType.
 */
class MainViewModel (
    private val robotCommonRepo: DatabaseRepoImpl,
    val store: Store<AppState>,
    private val eventDispatcher: EventDispatcher,
    private val docentRoom: DocentScheduler,
    private val docentItem: DocentScheduler,
    private val docentRecommend01: DocentScheduler,
    private val docentRecommend02: DocentScheduler,
    private val docentRecommend03: DocentScheduler,
    private val docentGuide: DocentScheduler,
    private val docentTotal: DocentScheduler,
    private val docent4: DocentScheduler,
    private val docent7: DocentScheduler,
    private val airHall: DocentScheduler,
    private val airForce: DocentScheduler,
): ViewModel() {

    /**
     * Key passed to the scheduler's previous/next lookups.
     */
    private val docentId = mutableStateOf("")

    private val _docentClass: MutableState<DocentClass> = mutableStateOf(DocentClass.NoClass)
    fun setDocentClass(type: DocentClass) { _docentClass.value = type }

    private val _docentType: MutableState<DocentType> = mutableStateOf(DocentType.Invalid)
    val docentType get() = _docentType
    fun setDocentType(type: DocentType) { _docentType.value = type }

    private val _docentVoice: MutableState<DocentVoice> = mutableStateOf(DocentVoice.Man)
    val docentVoice get() = _docentVoice
    fun setDocentVoice(type: DocentVoice) { _docentVoice.value = type }

    private val _interactiveId: MutableIntState = mutableIntStateOf(0)
    val interactiveId: IntState get() = _interactiveId
    /**
     * Writes interactiveId. Setting value on a MutableIntState has the same effect as setting
     * intValue.
     */
    fun setPuzzleId(id: Int) { _interactiveId.value = id }
    /**
     * This Compose flag is separate from the store's isDisabledPerson. setDisabledPersonValue
     * changes only the store, and nothing shown here keeps the two in step.
     */
    private val _disabledPerson: MutableState<Boolean> = mutableStateOf(false)
    val disabledPerson get() = _disabledPerson
    fun setDisabledPerson(type: Boolean) { _disabledPerson.value = type }

    private val _promoteID: MutableIntState = mutableIntStateOf(0) // 홍보영상 번호
    val promoteID: IntState get() = _promoteID
    fun setPromoteID(id: Int) { _promoteID.intValue = id }

    private val _docentOriginalVolume: MutableIntState = mutableIntStateOf(50) // 기본 음량
    val docentOriginalVolume: IntState get() = _docentOriginalVolume
    fun setDocentOriginalVolume(value: Int) { _docentOriginalVolume.intValue = value }

    /**
     * The scheduler is chosen by the current docentType and looked up with docentId. Types outside
     * the listed ones, such as Invalid, return null.
     */
    fun previousDocentScheduleId(): String? {
        return when (docentType.value) {
            DocentType.Recommend1 -> docentRecommend01.getPreviousId(docentId.value)
            DocentType.Recommend2 -> docentRecommend02.getPreviousId(docentId.value)
            DocentType.Recommend3 -> docentRecommend03.getPreviousId(docentId.value)
            DocentType.GuideDocent -> docentGuide.getPreviousId(docentId.value)
            DocentType.Total1 -> docentRoom.getPreviousId(docentId.value)
            DocentType.Total2 -> docentItem.getPreviousId(docentId.value)
            DocentType.Total -> docentTotal.getPreviousId(docentId.value)
            DocentType.Docent4 -> docent4.getPreviousId(docentId.value)
            DocentType.Docent7 -> docent7.getPreviousId(docentId.value)
            DocentType.AirHall -> airHall.getPreviousId(docentId.value)
            DocentType.AirForce -> airForce.getPreviousId(docentId.value)
            else -> null
        }
    }

    fun nextDocentScheduleId(): String? {
        return when (docentType.value) {
            DocentType.Recommend1 -> docentRecommend01.getNextId(docentId.value)
            DocentType.Recommend2 -> docentRecommend02.getNextId(docentId.value)
            DocentType.Recommend3 -> docentRecommend03.getNextId(docentId.value)
            DocentType.GuideDocent -> docentGuide.getNextId(docentId.value)
            DocentType.Total1 -> docentRoom.getNextId(docentId.value)
            DocentType.Total2 -> docentItem.getNextId(docentId.value)
            DocentType.Total -> docentTotal.getNextId(docentId.value)
            DocentType.Docent4 -> docent4.getNextId(docentId.value)
            DocentType.Docent7 -> docent7.getNextId(docentId.value)
            DocentType.AirHall -> airHall.getNextId(docentId.value)
            DocentType.AirForce -> airForce.getNextId(docentId.value)
            else -> null
        }
    }

    /**
     * Uses the same type-to-scheduler mapping as the previous/next lookups, so Total1 reads
     * docentRoom and Total2 reads docentItem. Any other type gets a new empty scheduler instead of
     * null, so callers never need a null check.
     */
    fun getDocentList(type: DocentType): DocentScheduler {
        return when (type) {
            DocentType.Recommend1 -> docentRecommend01
            DocentType.Recommend2 -> docentRecommend02
            DocentType.Recommend3 -> docentRecommend03
            DocentType.GuideDocent -> docentGuide
            DocentType.Total1 -> docentRoom
            DocentType.Total2 -> docentItem
            DocentType.Total -> docentTotal
            DocentType.Docent4 -> docent4
            DocentType.Docent7 -> docent7
            DocentType.AirHall -> airHall
            DocentType.AirForce -> airForce
            else -> DocentScheduler(emptyList())
        }
    }

    private val _collectionContent = mutableStateOf(CollectionContent())
    val collectionContent: State<CollectionContent> get() = _collectionContent
    fun setCollectionContent(content: CollectionContent) { _collectionContent.value = content }

    private val _detailId = mutableStateOf("")
    val detailId: State<String> get() = _detailId
    fun setDetailId(id: String) { _detailId.value = id }

    fun loadPageInfo(pageId: String): Flow<PageInfoItem?> {
        return robotCommonRepo.getPageInfo(pageId)
    }

    /**
     * Maps the stored force-charge setting to a battery percentage: 10 plus ten per step, so 0
     * gives 10 and 3 gives 40. The cast throws if the stored value is not an Int.
     */
    suspend fun checkForceChargingBattery(): Int {
        return 10+(
                (store.read { it.adminInfo.forceChargingBattery } as Int)
                )*10
    }

    /**
     * The checker is built without a time here, while checkSchedule passes the store's
     * currentTime.
     */
    suspend fun isReserveChargeTime(): Boolean {
        return ScheduleChecker(
            store.read { it.adminInfo } as AdminInfo,
            null,
        ).checkReserveChargeTime()
    }

    suspend fun checkSchedule(): ScheduleType {
        return ScheduleChecker(
            store.read { it.adminInfo } as AdminInfo,
            store.read { it.currentTime } as DateTime,
        ).checkSchedule()
    }

    suspend fun checkForceChargeTime(): Boolean {
        return ScheduleChecker(
            store.read { it.adminInfo } as AdminInfo,
            null,
        ).checkForceChargeTime()
    }

    /**
     * Returns the launched Job. The store changes only when the coroutine runs, so a read right
     * after this call may still see the old value.
     */
    fun setDocentPauseValue(isPause: Boolean) = viewModelScope.launch {
        store.update { it.copy(isDocentPause = isPause) }
    }

    /**
     * Same asynchronous store update as the pause flag, but the Job is not returned.
     */
    fun setDocentAvailable(isAvailable: Boolean) {
        viewModelScope.launch {
            store.update { it.copy(isDocentAvailable = isAvailable) }
        }
    }

    fun setDisabledPersonValue(value: Boolean) {
        viewModelScope.launch {
            store.update { it.copy(isDisabledPerson = value) }
        }
    }

    /**
     * Hands the event to the dispatcher without handling it here.
     */
    fun receiveEvent(event: Event) {
        eventDispatcher.transmit(event)
    }

}
