/*
 * Keeps the selected exhibit in Compose state; setCollectionContent replaces it and composables
 * reading it recompose.
 */
package com.lge.support.fifth.application.feature.collection

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Collection 화면에서 선택된 콘텐츠를 관리하는 ViewModel.
 */
class CollectionViewModel : ViewModel() {

    /**
     * Starts on the first exhibit, so a selection exists before any call.
     */
    private val _collectionContent = mutableStateOf(CollectionContent.EXHIBIT_X1)
    val collectionContent: State<CollectionContent> = _collectionContent

    fun setCollectionContent(content: CollectionContent) {
        _collectionContent.value = content
    }
}
