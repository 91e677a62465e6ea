package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import kotlinx.serialization.Serializable

/*
 * DocentChoiceNav pairs each category key with a title, a registration string built from DocentType
 * and DocentVoice, and two ids, and lazily indexes titles by key.
 */
/**
 * A category row: a key, its display title, a registration string, and two id strings.
 */
data class DocentCategory(
    val categoryName: String,
    val title: String,
    val registration: String,
    val navId: String,
    val vapaId: String,
)

@Serializable
object DocentChoiceNav {
    /**
     * Each registration is the type string and the voice string joined by one space, and every row
     * here uses the Normal voice, e.g. the Movie type with the Normal voice.
     */
    val registrationToAll = listOf(
        DocentCategory("normal", "일반해설", "${DocentType.Normal.type} ${DocentVoice.Normal.type}", "02_01", "71_73_00"),
        DocentCategory("movie", "사유프로 시네마", "${DocentType.Movie.type} ${DocentVoice.Normal.type}", "03_04", "71_73_22"),
        DocentCategory("special", "비일상적 도슨트", "${DocentType.Special.type} ${DocentVoice.Normal.type}", "03_06", "71_73_21"),
        DocentCategory("family", "가족도슨트", "${DocentType.Family.type} ${DocentVoice.Normal.type}", "03_07", "71_73_20"),
        )
    val apiToString = mapOf<String, String>(
        "01" to "anime",
        "02" to "children",
        "03" to "movie",
        "04" to "family",
    )
    /**
     * Built on first access, not at class load; the double flatten means the grid data is nested
     * two list levels deep, and associateBy keeps the last title when a categoryName repeats.
     */
    val docentCategoryIndex by lazy {
        DocentChoiceGridData.docentCategoryList.flatten().flatten().associateBy({ it.categoryName }, { it.title })
    }
}
