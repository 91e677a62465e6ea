package com.lge.support.fifth.application.domain.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.ARContents
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.TtsInfoItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lge.support.fifth.application.MainApplication
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.NetConnectService
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.QIWordListener
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(private val context: Context,
                    private val robotCommonRepo: DatabaseRepoImpl,
                    private val netConnectService: NetConnectService, private val store: Store<AppState>,
                    private val _moveActionPoi: MutableStateFlow<LocationInfo> = MutableStateFlow(LocationInfo()),
                    private val qiWordListener: QIWordListener): ViewModel() {

    private fun initPageInfo() {
        //page_info.json, tts_info.json parsing
        try {
            //page_info 중에 is_tts=true 인 항목은 tts_info 에 page_id 가 같은 tts 항목들을 배열 형태로 가짐
            //delete
            viewModelScope.launch {
                // The delete is launched before parsing starts. If a read or parse below throws,
                // the delete still runs and nothing is inserted.
                robotCommonRepo.delete()
            }
            /** from assets */
            var jsonString = ""
            var ttsString = ""


            MainApplication.appContext().assets.open("page_info.json").use { inputStream ->
                jsonString = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }


            val pageInfoType = object : TypeToken<ArrayList<PageInfoItem>>() {}.type
            val pageInfoList: ArrayList<PageInfoItem> = Gson().fromJson(jsonString, pageInfoType)

            MainApplication.appContext().assets.open("tts_info.json").use { inputStream ->
                ttsString = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }
            val ttsInfoType = object : TypeToken<List<TtsInfoItem>>() {}.type
            val ttsInfoList: List<TtsInfoItem> = Gson().fromJson(ttsString, ttsInfoType)

            // Only pages flagged is_tts get tts_info replaced. Other pages keep whatever Gson
            // parsed.
            pageInfoList.forEach { item ->
                if (item.is_tts) {
                    // A TTS entry belongs to a page when the part of tts_id before the first "_t"
                    // equals page_id. For example, "p01_t2" gives "p01". An id without "_t" is
                    // compared whole.
                    val _tmpTtsInfoList = ttsInfoList.filter { it.tts_id.split("_t")[0] == item.page_id }
                    item.tts_info = _tmpTtsInfoList
                }
            }

            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.insertAllPageInfo(pageInfoList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initArContent() {
        try {

            val fileAR = File("$ROBOT_RES_PATH/content/ar_contents.json")

            // A missing file throws here, before the delete is launched. The existing AR rows are
            // then left untouched.
            if (!fileAR.exists()) {
                throw FileNotFoundException("jdoe - AR contents json file not found")
            }
            /* db delete */
            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.deleteAll()
            }
            Timber.i("jdoe - arcontents start ")

            var arParsedJson = ""

            FileInputStream(fileAR).use { inputStream ->
                arParsedJson = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }

            val arContType = object : TypeToken<ArrayList<ARContents>>() {}.type
            val arContentList: ArrayList<ARContents> =
                Gson().fromJson(arParsedJson, arContType)

            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.insetAllARContents(arContentList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    suspend fun setLocationInfo(poi: String) {
        // This suspends until the repository returns, then publishes the result to _moveActionPoi.
        _moveActionPoi.value = robotCommonRepo.getLocationInfo(poi)
    }





    /**
     * 네트워크 정보를 받아서 store 에 반영하고
     * 네트워크가 끊겼을 때 alert 팝업을 띄워줌
     * 부트체크 화면에서는 알럿을 띄우지 않음.
     * 네트워크가 연결되면 qiword 서비스와 챗봇 연결 체크를 시작함.
     * */
    private fun collectNetworkState() {

        netConnectService.requestNetworkState()
            .onEach {
                // The store is updated before any popup or service call, so reads during the
                // handling already see the new state.
                store.update { state -> state.copy(networkState = it) }

                /* 네트워크 상태가 끊겼을 때만 */
                if (!it) {
                    /* 부트체크 화면이 아니면 alert 팝업을 띄운다 */
                    val currentRoute = store.read { state -> state.currentRoute }
                    // Disconnects on the boot check screen update the store but never show the
                    // popup.
                    if (currentRoute != NavRoute.BootCheck.route) {
                        val msg = store.read { state -> state.networkStateText }
                        // networkStateText works as a one-shot flag. It is cleared after the
                        // popup, so later disconnect emissions stay silent until something sets
                        // the text non-empty again.
                        if(msg != "")
                        {
                            receiveEvent(Event.ShowAlertPopup(context.resources.getString(R.string.alert_x5), context.resources.getString(R.string.alert_x6)))
                            store.update { state -> state.copy(networkStateText = "") }
                        }

                    }
                }

                // This runs on every connected emission, so the qiword service and the chatbot
                // check start again after each reconnect.
                if (it) {
                    /* start qiword listener service */
                    qiWordListener.initService()
                    bootCheckChatbotConnectCheck()

                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
    }

}
