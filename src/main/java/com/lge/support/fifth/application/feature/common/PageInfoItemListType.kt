package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.PageInfoItem
import com.google.gson.reflect.TypeToken

/**
 * PageInfoItem 목록을 gson으로 변환하기 위해 사용됩니다.
 */
class PageInfoItemListType : TypeToken<ArrayList<PageInfoItem>>()
