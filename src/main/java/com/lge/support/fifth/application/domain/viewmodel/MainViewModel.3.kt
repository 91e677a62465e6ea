package com.lge.support.fifth.application.domain.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_cloi.CloiRepository
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.ARContents
import com.example.core_db.model.LocationInfo
import com.example.face_detect.FaceDetectRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lge.support.fifth.application.MainApplication
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InputStreamReader

class MainViewModel(

) : ViewModel() {

    private val robotCommonRepo: DatabaseRepoImpl = RepoProvider.getRobotCommonRepo()
    private val cloiRepository: CloiRepository =
        RepoProvider.getCloiController()
    private val faceDetectRepository: FaceDetectRepository =
        RepoProvider.getFaceDetectRepo()

    val store: Store<AppState> = AppStore.getStore()

    private val _arContents = MutableStateFlow<List<ARContents>>(emptyList())

    //! 모든 상태 여기에서 한번에 수신
    private fun initListenRobotState() {
        viewModelScope.launch {
            // The AR contents stay an empty list until this one-time load finishes.
            _arContents.value = robotCommonRepo.getAllARContents()
        }

        cloiRepository.isConnect().onEach { isConnect ->
            if (!isConnect) return@onEach

            // Face detection is skipped while the robot state read from the store is true.
            if (store.read(AppState.robotStateReader())) return@onEach

            //if true => execute face detection every 5 sec
            var initResult = faceDetectRepository.initialize()

            // This loop suspends the connection collector, so later connection emissions wait
            // until the robot state read from the store turns true.
            while (true) {
                // The first result is published at once, then again after each 5000 ms pause.
                store.update(AppState.faceDetectUpdater(initResult))
                delay(5000)
                if (!isConnect) break
                if (store.read(AppState.robotStateReader())) {
                    break
                }

                initResult = faceDetectRepository.initialize()
            }

        }.launchIn(viewModelScope)

        cloiRepository.getStatus().onEach {
            Timber.i("viewModel Cloi State: $it")
            store.update(AppState.robotStateUpdater(it))
        }.launchIn(viewModelScope)


        cloiRepository.getPosition().onEach {
            store.update(AppState.slamPositionUpdater(it))
        }.launchIn(viewModelScope)

        cloiRepository.getBatteryState().onEach {
            Timber.i("viewModel battery state : $it")
            //battery state
            it?.let { _battery ->
                store.update(AppState.batteryUpdater(_battery))
            }
        }.launchIn(viewModelScope)

        cloiRepository.getEvasionState().onEach {
            if (it) {
                Timber.i("viewModel::evasionState: $it")
                playEvasionSound()
            }
        }.launchIn(viewModelScope)

    }

    private fun initLocationInfo() {
        try {
            var locationInfoData: ArrayList<LocationInfo>
            // use closes the asset stream even when parsing throws.
            MainApplication.appContext().assets.open("location_info.json").use {
                val locationInfoJson = InputStreamReader(it, Charsets.UTF_8).readText()
                val locationInfoType = object : TypeToken<ArrayList<LocationInfo>>() {}.type
                // The TypeToken keeps the element type, so Gson builds LocationInfo objects
                // instead of generic maps.
                locationInfoData = Gson().fromJson(locationInfoJson, locationInfoType)
            }

            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.insertLocationInfos(locationInfoData)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


}
