@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lge.support.fifth.application.start

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher

/**
 * The composition's coroutines as the robot's UI dispatcher runs them, on the main thread: resumed there
 * they go on at once (as the test environment's own unconfined dispatcher does); resumed on another
 * thread they wait in the test clock's queue, which the main thread runs as time passes.
 * TestDispatcher's constructor is internal to its library, hence the file's Suppress.
 */
internal class MainThreadDispatcher : TestDispatcher() {
    private val queue = StandardTestDispatcher()

    override val scheduler get() = queue.scheduler

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) = queue.dispatch(context, block)
}
