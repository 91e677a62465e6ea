/*
 * Defines fixed docent playlists as DocentScenario constants. GROUP scenarios hold ordered lists
 * of DocentInfo entries, each made of an id, a p-code and a video file name. INDIVIDUAL scenarios
 * wrap a single entry that repeats one from docentTotal1 or docentTotal2. individual_docent_map
 * looks up those single-entry scenarios by id string. Everything is built once, when the object is
 * first accessed, and is exposed as read-only vals and lists.
 */
package com.lge.support.fifth.application.domain.docent

import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.docent.model.DocentScenario
import com.lge.support.fifth.application.domain.docent.model.DocentType

object DocentScenarioList {

    /**
     * The ids skip 1 and 2, jumping from 0 to 3. Each p-code is p9 followed by the id padded to
     * two digits, so id 0 gives p900 and id 10 gives p910.
     */
    val total = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("0", "p900", "docent-play_0.mp4"),
            DocentInfo("3", "p903", "docent-play_3.mp4"),
            DocentInfo("4", "p904", "docent-play_4.mp4"),
            DocentInfo("5", "p905", "docent-play_5.mp4"),
            DocentInfo("6", "p906", "docent-play_6.mp4"),
            DocentInfo("7", "p907", "docent-play_7.mp4"),
            DocentInfo("8", "p908", "docent-play_8.mp4"),
            DocentInfo("9", "p909", "docent-play_9.mp4"),
            DocentInfo("10", "p910", "docent-play_10.mp4"),
            DocentInfo("11", "p911", "docent-play_11.mp4"),
            DocentInfo("12", "p912", "docent-play_12.mp4")
        )
    )

    /**
     * Eight entries with ids 0 to 7, where each file name ends in the same number as its id: id 5
     * uses exhibit-docent-play_2f_5.mp4.
     */
    val docentTotal1 = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("0", "p900", "exhibit-docent-play_2f_0.mp4"),
            DocentInfo("1", "p901", "exhibit-docent-play_2f_1.mp4"),
            DocentInfo("2", "p902", "exhibit-docent-play_2f_2.mp4"),
            DocentInfo("3", "p903", "exhibit-docent-play_2f_3.mp4"),
            DocentInfo("4", "p904", "exhibit-docent-play_2f_4.mp4"),
            DocentInfo("5", "p905", "exhibit-docent-play_2f_5.mp4"),
            DocentInfo("6", "p906", "exhibit-docent-play_2f_6.mp4"),
            DocentInfo("7", "p907", "exhibit-docent-play_2f_7.mp4"),
        )
    )

    /**
     * Ids continue from docentTotal1 with 8 to 15, but file numbering restarts at 0, so the file
     * suffix is the id minus 8: id 10 uses exhibit-docent-play_3f_2.mp4.
     */
    val docentTotal2 = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("8", "p908", "exhibit-docent-play_3f_0.mp4"),
            DocentInfo("9", "p909", "exhibit-docent-play_3f_1.mp4"),
            DocentInfo("10", "p910", "exhibit-docent-play_3f_2.mp4"),
            DocentInfo("11", "p911", "exhibit-docent-play_3f_3.mp4"),
            DocentInfo("12", "p912", "exhibit-docent-play_3f_4.mp4"),
            DocentInfo("13", "p913", "exhibit-docent-play_3f_5.mp4"),
            DocentInfo("14", "p914", "exhibit-docent-play_3f_6.mp4"),
            DocentInfo("15", "p915", "exhibit-docent-play_3f_7.mp4")
        )
    )

    /**
     * Here the p-code is the id minus 1, so id 3 pairs with p902, and the first entry has the
     * composite id 1-2 with p900. The list places 8 and 9 before 6 and 7, so anything that reads
     * the entries by list position meets them in that order, because nothing here sorts them.
     */
    val docent1 = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("1-2", "p900", "docent-play_1-2.mp4"),
            DocentInfo("3", "p902", "docent-play_3.mp4"),
            DocentInfo("4", "p903", "docent-play_4.mp4"),
            DocentInfo("5", "p904", "docent-play_5.mp4"),
            DocentInfo("8", "p907", "docent-play_8.mp4"),
            DocentInfo("9", "p908", "docent-play_9.mp4"),
            DocentInfo("6", "p905", "docent-play_6.mp4"),
            DocentInfo("7", "p906", "docent-play_7.mp4")
        )
    )

    /**
     * Fifteen consecutive ids from 10 to 24 keep docent1's id-minus-1 rule, so id 24 pairs with
     * p923, and each uses the docent-play_<id>.mp4 file name.
     */
    val docent2 = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("10", "p909", "docent-play_10.mp4"),
            DocentInfo("11", "p910", "docent-play_11.mp4"),
            DocentInfo("12", "p911", "docent-play_12.mp4"),
            DocentInfo("13", "p912", "docent-play_13.mp4"),
            DocentInfo("14", "p913", "docent-play_14.mp4"),
            DocentInfo("15", "p914", "docent-play_15.mp4"),
            DocentInfo("16", "p915", "docent-play_16.mp4"),
            DocentInfo("17", "p916", "docent-play_17.mp4"),
            DocentInfo("18", "p917", "docent-play_18.mp4"),
            DocentInfo("19", "p918", "docent-play_19.mp4"),
            DocentInfo("20", "p919", "docent-play_20.mp4"),
            DocentInfo("21", "p920", "docent-play_21.mp4"),
            DocentInfo("22", "p921", "docent-play_22.mp4"),
            DocentInfo("23", "p922", "docent-play_23.mp4"),
            DocentInfo("24", "p923", "docent-play_24.mp4")
        )
    )

    /**
     * Starts with the composite id 25-2, paired with p924, and ids 26 to 28 then follow the
     * id-minus-1 rule with p925 to p927.
     */
    val docent3 = DocentScenario(
        DocentType.GROUP,
        listOf(
            DocentInfo("25-2", "p924", "docent-play_25-2.mp4"),
            DocentInfo("26", "p925", "docent-play_26.mp4"),
            DocentInfo("27", "p926", "docent-play_27.mp4"),
            DocentInfo("28", "p927", "docent-play_28.mp4")
        )
    )

    /**
     * Single-entry copy of the id 1 entry from docentTotal1; the 2f scenarios below follow the
     * same pattern for ids 2 to 7.
     */
    val docent_2f_1 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("1", "p901", "exhibit-docent-play_2f_1.mp4"),
        )
    )

    val docent_2f_2 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("2", "p902", "exhibit-docent-play_2f_2.mp4"),
        )
    )

    val docent_2f_3 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("3", "p903", "exhibit-docent-play_2f_3.mp4"),
        )
    )

    val docent_2f_4 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("4", "p904", "exhibit-docent-play_2f_4.mp4"),
        )
    )

    val docent_2f_5 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("5", "p905", "exhibit-docent-play_2f_5.mp4"),
        )
    )

    val docent_2f_6 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("6", "p906", "exhibit-docent-play_2f_6.mp4"),
        )
    )

    val docent_2f_7 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("7", "p907", "exhibit-docent-play_2f_7.mp4"),
        )
    )

    /**
     * The 3f singles copy entries from docentTotal2, so their names carry the file suffix while
     * the id is that suffix plus 8: docent_3f_1 holds id 9. None exists for id 8, file 3f_0.
     */
    val docent_3f_1 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("9", "p909", "exhibit-docent-play_3f_1.mp4"),
        )
    )

    val docent_3f_2 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("10", "p910", "exhibit-docent-play_3f_2.mp4"),
        )
    )

    val docent_3f_3 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("11", "p911", "exhibit-docent-play_3f_3.mp4"),
        )
    )

    val docent_3f_4 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("12", "p912", "exhibit-docent-play_3f_4.mp4"),
        )
    )

    val docent_3f_5 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("13", "p913", "exhibit-docent-play_3f_5.mp4"),
        )
    )

    val docent_3f_6 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("14", "p914", "exhibit-docent-play_3f_6.mp4"),
        )
    )

    val docent_3f_7 = DocentScenario(
        DocentType.INDIVIDUAL,
        listOf(
            DocentInfo("15", "p915", "exhibit-docent-play_3f_7.mp4"),
        )
    )

    /**
     * Each key equals the id inside the scenario it maps to. There are no keys for 0 or 8, so get
     * returns null for those, as it does for any other unlisted id.
     */
    val individual_docent_map: Map<String, DocentScenario> = mapOf(
        "1" to docent_2f_1, "2" to docent_2f_2,
        "3" to docent_2f_3, "4" to docent_2f_4,
        "5" to docent_2f_5, "6" to docent_2f_6,
        "7" to docent_2f_7, "9" to docent_3f_1,
        "10" to docent_3f_2, "11" to docent_3f_3,
        "12" to docent_3f_4, "13" to docent_3f_5,
        "14" to docent_3f_6, "15" to docent_3f_7
    )
}
