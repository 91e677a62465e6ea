/*
 * Builds a callback for an image choice. It halts speech and STT and marks STT as Success, then
 * copies the image list, collection id and index into caller-owned state. It then opens the IMAGE
 * popup and sets isEndChat to true.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * The index is stored as given, with no check against the size of images.
 */
@Composable
private fun ChatImageSelected(
    sharedViewModel: SharedViewModel,
    selectedImages: MutableState<List<String>>,
    selectedCollectionId: MutableState<String>,
    selectedImageIndex: MutableIntState,
    setPopupState: (Pair<Boolean, ChatViewModel.PopUpType>) -> Unit,
    isEndChat: MutableState<Boolean>
): (List<String>, Int, String) -> Unit = { images, index, collectionId ->
    sharedViewModel.stopSpeak()
    sharedViewModel.cancelSTT()
    sharedViewModel.updateSttState(ChatState.Success)

    selectedImages.value = images
    selectedCollectionId.value = collectionId
    selectedImageIndex.intValue = index
    setPopupState(Pair(true, ChatViewModel.PopUpType.IMAGE))
    isEndChat.value = true
}
