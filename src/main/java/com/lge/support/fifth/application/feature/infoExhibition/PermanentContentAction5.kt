/*
 * A parameterless shared action whose call returns at once without any effect.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentAction5 : () -> Unit { override operator fun invoke() {} }
