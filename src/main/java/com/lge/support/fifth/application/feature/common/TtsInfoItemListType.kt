/*
 * Gson type token that captures ArrayList of TtsInfoItem, so JSON arrays can be deserialized.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.TtsInfoItem
import com.google.gson.reflect.TypeToken

class TtsInfoItemListType : TypeToken<ArrayList<TtsInfoItem>>()
