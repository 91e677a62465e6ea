/*
 * A parameterless shared action that does nothing when invoked and keeps no state.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentAction6 : () -> Unit { override operator fun invoke() {} }
