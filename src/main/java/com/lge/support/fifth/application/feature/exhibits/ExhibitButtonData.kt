/*
 * Holds a button number together with its Compose padding values.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.layout.PaddingValues

data class ExhibitButtonData(
    val number: Int,
    val paddingValues: PaddingValues
)
