/*
 * Composable body for one navigation destination: it draws the DocentPlay screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPlay

@Composable
fun CentralNavHostLambda37(backStackEntry: NavBackStackEntry) {
    DocentPlay()}
