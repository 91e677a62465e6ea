/*
 * Gson TypeToken that keeps the full ArrayList<PageInfoItem> type for parsing JSON.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.PageInfoItem
import com.google.gson.reflect.TypeToken

class MainViewModelInitPageInfoType : TypeToken<ArrayList<PageInfoItem>>()
