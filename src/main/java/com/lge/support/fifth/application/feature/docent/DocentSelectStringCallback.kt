/*
 * String callback whose invoke ignores its argument and has no effect.
 */
package com.lge.support.fifth.application.feature.docent

internal object DocentSelectStringCallback : (String) -> Unit {
    override fun invoke(it: String) {}
}
