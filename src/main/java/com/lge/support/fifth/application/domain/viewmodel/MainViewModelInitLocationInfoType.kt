/*
 * Gson TypeToken that keeps the full ArrayList<LocationInfo> type for parsing JSON.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.LocationInfo
import com.google.gson.reflect.TypeToken

/**
 * The empty subclass records the generic list type for Gson.
 */
class MainViewModelInitLocationInfoType : TypeToken<ArrayList<LocationInfo>>()
