/*
 * Shows a Compose screen on a secondary Display by wrapping it in a Presentation. On creation it
 * reads the host activity's lifecycle and saved-state owners from the activity's decor view. It
 * attaches them to a new FrameLayout, puts a BaseComposeView built from the view model and MQTT
 * client inside it, and makes that layout the dialog's content.
 */
package com.lge.support.fifth.application.ui.page.common.backScreen

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

import javax.inject.Inject

/**
 * [page title]
 * DefaultBack
 * ----------------------------------------------------------------
 * [page description]
 * dafaultBack
 * ----------------------------------------------------------------
 */

class DefaultBack @Inject constructor(
    outerContext: Context,
    display: Display,
    private val activity: ComponentActivity,
    private val viewModel: MainViewModel,
    private val appMqttClient: AppMqttClient
) : Presentation(outerContext, display) {
    /** The shared back-screen flag; the developer page clears it when it leaves. */
    var value = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity의 Compose 정보를 가져옴
        val activityRootView = activity.window.decorView
        // The Presentation is its own window, and its view tree has no owners, so they are
        // borrowed from the activity's root view; either lookup returns null if the activity tree
        // has none.
        val lifecycleOwner = activityRootView.findViewTreeLifecycleOwner()
        val savedStateRegistryOwner = activityRootView.findViewTreeSavedStateRegistryOwner()
        val composeView = BaseComposeView(activity,null, viewModel, appMqttClient)
        val contentView = FrameLayout(activity).apply {
            id = android.R.id.content // Activity의 setContentView와 동일 ID 사용
            // 👇 여기서 LifecycleOwner와 SavedStateRegistryOwner를 직접 설정
            setViewTreeLifecycleOwner(lifecycleOwner)
            // A ComposeView finds these owners through its ancestors when attached, so setting
            // them on its parent lets it compose inside the Presentation window.
            setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(composeView)
        }
        // The owners are set before the layout is attached here, so they are present when the
        // compose view joins the window.
        setContentView(contentView) // 수정된 FrameLayout을 세팅
    }
}
