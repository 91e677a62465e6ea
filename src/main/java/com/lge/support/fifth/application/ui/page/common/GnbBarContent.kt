/*
 * A composable wrapper that renders GnB with no arguments and adds no layout or state of its own.
 */
package com.lge.support.fifth.application.ui.page.common

import androidx.compose.runtime.Composable

@Composable
fun GnbBarContent(){
    GnB()
}
