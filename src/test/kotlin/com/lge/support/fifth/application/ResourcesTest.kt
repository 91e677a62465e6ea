/*
 * Checks that the packaged resources fit together. Every tts_id in assets/tts_info.json must have
 * a string resource named after it with "-" turned into "_". The min_sans_black and min_sans_thin
 * font resources must load through ResourcesCompat.
 */
package com.lge.support.fifth.application

import android.app.Application
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun everyTtsIdOfTheAssetsHasASubtitleString() {
        // ObservingRobotCommonVM looks the subtitle up by the TTS id with "-" turned into "_"
        val ids = context.assets.open("tts_info.json").reader().use { JsonParser.parseReader(it) }.asJsonArray
            .map { it.asJsonObject["tts_id"].asString.replace("-", "_") }
        // The fully qualified "package:string/name" form lets the type and package arguments be
        // null. getIdentifier returns 0 for a name with no resource.
        val missing = ids.filter { context.resources.getIdentifier("${context.packageName}:string/$it", null, null) == 0 }
        // Comparing with an empty list makes a failure print every missing id at once.
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun minSansWeightsWithoutAFileOfTheirOwnLoad() {
        // getFont returns null when the font resource cannot be loaded, so a null here means the
        // weight failed to resolve.
        assertNotNull(ResourcesCompat.getFont(context, R.font.min_sans_black))
        assertNotNull(ResourcesCompat.getFont(context, R.font.min_sans_thin))
    }
}
