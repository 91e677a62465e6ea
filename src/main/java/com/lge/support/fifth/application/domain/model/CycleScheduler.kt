package com.lge.support.fifth.application.domain.model

/**
 * Usage:
 * use as infinite list. the last index will be closed to first index
 */
class CycleScheduler(private val promotePositions: List<String>) {
    /**
     * Starts at -1 so the first next() returns index 0.
     */
    private var currentPosition = -1

    fun next(): String {
        return promotePositions[nextPromotePositionIndex()]
    }

    private fun nextPromotePositionIndex(): Int {
        // Wraps to 0 after the last item: size 3 gives 0, 1, 2, 0. An empty list throws on modulo
        // zero.
        currentPosition = (currentPosition + 1) % promotePositions.size
        return currentPosition
    }
}
