/*
 * A parameterless shared action; invoking it returns immediately with no effect.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentAction7 : () -> Unit { override operator fun invoke() {} }
