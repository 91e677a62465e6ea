/*
 * CycleScheduler.next() hands out the given names in order and starts again from the first after
 * the last, as four calls over three names show.
 */
package com.lge.support.fifth.application.domain.model

import org.junit.Assert.assertEquals
import org.junit.Test

class CycleSchedulerTest {
    @Test
    fun promotePositionsCycleFromTheFirstAndWrapAround() {
        val scheduler = CycleScheduler(listOf("promote_1", "promote_2", "standby"))
        assertEquals(
            listOf("promote_1", "promote_2", "standby", "promote_1"),
            List(4) { scheduler.next() }
        )
    }
}
