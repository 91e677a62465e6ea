/*
 * Looks up neighbouring docent ids in a fixed list and keeps no position of its own.
 */
package com.lge.support.fifth.application.domain.model

class DocentScheduler(private val docentPositions: List<String>) {
    fun getNextId(currentId: String): String? {
        // Throws if currentId is absent; returns null after the last id.
        return docentPositions.getOrNull(docentPositions.withIndex().first { it.value == currentId }.index + 1)
    }

    val firstId: String?
        get() = docentPositions.getOrNull(0)

    fun getPreviousId(currentId: String): String? {
        val target = docentPositions.withIndex().firstOrNull {
            it.value == currentId
        } ?: return null
        // The first id gives index -1, and so returns null.
        return docentPositions.getOrNull(target.index - 1)
    }
}
