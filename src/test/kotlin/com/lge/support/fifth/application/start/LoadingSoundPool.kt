package com.lge.support.fifth.application.start

import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowSoundPool

/**
 * The robot's speaker as SoundPool sees it: a sound loads from its file and the load-complete listener
 * hears so afterwards, on the main thread (a file that isn't there fails to load). Robolectric's own
 * shadow leaves that call to the caller, so a sound played from the listener would never play.
 */
@Implements(SoundPool::class)
class LoadingSoundPool : ShadowSoundPool() {
    init {
        pools += this
    }

    @Implementation
    override fun load(path: String, priority: Int): Int =
        super.load(path, priority).also { Handler(Looper.getMainLooper()).post { notifyPathLoaded(path, File(path).isFile) } }

    companion object {
        private val pools = mutableListOf<LoadingSoundPool>()

        /** Whether a sound pool played the file at [path]. */
        fun played(path: String) = pools.any { it.wasPathPlayed(path) }

        @Resetter
        @JvmStatic
        fun reset() = pools.clear()
    }
}
