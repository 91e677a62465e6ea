/*
 * Gson TypeToken that keeps the full ArrayList<TtsInfoItem> type for parsing JSON.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.TtsInfoItem
import com.google.gson.reflect.TypeToken

class MainViewModelInitPageInfoTtsType : TypeToken<ArrayList<TtsInfoItem>>()
