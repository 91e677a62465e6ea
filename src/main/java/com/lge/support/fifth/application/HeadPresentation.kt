/*
 * Shows BaseComposeView on a secondary display by lending the activity's lifecycle and saved-state
 * owners to a root FrameLayout built in onCreate.
 */
package com.lge.support.fifth.application

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

@Suppress("DEPRECATION")
class HeadPresentation(
    outerContext: Context,
    display: Display,
    private val activity: ComponentActivity,
    private val viewModel: MainViewModel,
) : Presentation(outerContext, display) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Presentation window has no Compose owners of its own, so both come from the activity's
        // decor view. They are null if the activity has not yet set its content, so show this
        // presentation only after that.
        val viewTreeOwner = activity.window.decorView.let { decorView ->
            decorView.findViewTreeLifecycleOwner()
        }
        val savedStateRegistryOwner = activity.window.decorView.let { decorView ->
            decorView.findViewTreeSavedStateRegistryOwner()
        }
        val composeView = BaseComposeView(activity, viewModel = viewModel)

        val root: View = FrameLayout(activity).apply {
            id = android.R.id.content
            // Setting the owners on the root lets the compose view find them up its view tree when
            // it attaches and begins composing.
            setViewTreeLifecycleOwner(viewTreeOwner)
            setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            addView(composeView)
        }
        setContentView(root)
    }
}
