/*
 * Groups a code and name with a mutable list of positions.
 */
package com.lge.support.fifth.application.domain.model

data class PinMap(
        val code: String = "",
        val name: String = "",
        val pos: ArrayList<PinPos> = arrayListOf()
        )
