/*
 * Displays the app's shared Compose UI on a secondary Display through an Android Presentation. On
 * creation it builds a BaseComposeView from the injected view models and MQTT client, wraps it in
 * a full-size FrameLayout, and hands that to the Presentation window. A Presentation's window has
 * no lifecycle or saved-state owners of its own, so the root borrows them from the activity's
 * decor view and the composition follows the activity's lifecycle.
 */
package com.lge.support.fifth.application.feature.common.backScreen

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.domain.ar.ArViewModel
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.common.bootCheck.BootCheckViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.feature.infoExhibition.InfoExhibitionViewModel
import javax.inject.Inject

class DefaultBack @Inject constructor(
    outerContext: Context,

    display: Display,

    private val activity: ComponentActivity,

    private val viewModel: SharedViewModel,
    private val docentViewModel: DocentViewModel,
    private val arViewModel: ArViewModel,
    private val infoExhibitionViewModel: InfoExhibitionViewModel,
    private val appMqttClient: AppMqttClient,
    private val bootCheckViewModel: BootCheckViewModel

) : Presentation(outerContext, display) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The owners are read from the activity because the Presentation is a separate window, and
        // Compose needs both owners in the view tree to start its composition.
        val decorView = activity.window.decorView
        val viewTreeLifecycleOwner = decorView.findViewTreeLifecycleOwner()
        val viewTreeSavedStateRegistryOwner = decorView.findViewTreeSavedStateRegistryOwner()

        // Built with the activity as its context, not the Presentation's display context.
        val composeView = BaseComposeView(
            context = activity,
            sharedViewModel = viewModel,
            docentViewModel = docentViewModel,
            arViewModel = arViewModel,
            infoExhibitionViewModel = infoExhibitionViewModel,
            appMqttClient = appMqttClient,
            bootCheckViewModel = bootCheckViewModel
        )

        val rootView = FrameLayout(activity)
        rootView.id = android.R.id.content// setContentView와 호환성 유지

        // Set on the root before setContentView attaches it, so the ComposeView finds them by
        // walking up the tree when it attaches.
        rootView.setViewTreeLifecycleOwner(viewTreeLifecycleOwner)
        rootView.setViewTreeSavedStateRegistryOwner(viewTreeSavedStateRegistryOwner)

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView.layoutParams = layoutParams
        rootView.addView(composeView)

        setContentView(rootView)
    }
}
