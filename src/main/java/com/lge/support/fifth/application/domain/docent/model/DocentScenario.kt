/*
 * Holds an ordered list of docent entries and finds the neighbours of a given entry by position.
 */
package com.lge.support.fifth.application.domain.docent.model

data class DocentScenario(
    val type: DocentType = DocentType.INDIVIDUAL,
    val infoList: List<DocentInfo> = emptyList()
) {
    /**
     * Locates the first entry equal to current. Returns null if current is absent or last; for
     * example, current at index 2 of 3 gives null.
     */
    fun getNext(current: DocentInfo): DocentInfo? =
        infoList.withIndex().firstOrNull { it.value == current }?.index?.let { index ->
            infoList.getOrNull(index + 1)
        }

    /**
     * At index 0 this looks up index -1, so getOrNull returns null.
     */
    fun getPrevious(current: DocentInfo): DocentInfo? =
        infoList.withIndex().firstOrNull { it.value == current }?.index?.let { index ->
            infoList.getOrNull(index - 1)
        }
}
