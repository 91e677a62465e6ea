/*
 * Builds a Toast whose message sits in an inflated custom layout, centered with a -60 vertical
 * offset; the caller still has to call show().
 */
package com.lge.support.fifth.application.ui.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.lge.support.fifth.application.R

object CustomToast {
    fun makeText(context: Context, text: String, duration: Int): Toast {
        // The text is left empty because the custom view set below shows the message.
        val toast = Toast.makeText(context, "", duration)
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.layout_custom_toast, null)
        layout.findViewById<TextView>(R.id.tv_toast_text)?.text = text
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, -60)
        // The inflated layout replaces the toast's default view.
        toast.view = layout

        return toast
    }
}
