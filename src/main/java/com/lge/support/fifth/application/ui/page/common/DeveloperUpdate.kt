package com.lge.support.fifth.application.ui.page.common

import android.content.Context
import android.content.Intent
import android.widget.Toast

/** Told once the developer page's APK update has downloaded. */
fun Context.updateAppDone(): () -> Unit = {
    Toast.makeText(this, "Update downloaded", Toast.LENGTH_SHORT).show()
}

/** The install button: the app starts again from its launch activity, on the new package. */
fun Context.updateAppInstall(): () -> Unit = {
    packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
