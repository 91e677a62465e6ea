package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun CentralNavHostLambda47(backStackEntry: NavBackStackEntry) {
}
