/*
 * Maps numbered exhibit items to image file names and to POI codes. A fixed table of image counts
 * per item number is expanded once, when the object initializes, into lists of "n-k.jpg" names.
 * Lookups take an id whose text before the first hyphen is the item number and whose text after it
 * is a 1-based image position. The POI lookup matches the same number against ordered ranges, and
 * nothing changes after initialization.
 */
package com.lge.support.fifth.application.feature.infoExhibition

/**
 * A singleton holding read-only tables, so the lookups need no setup and can be called in any
 * order.
 */
object ExhibitItemList {

    // 번호별 이미지 개수
    private val imageCounts = mapOf(
        1 to 3,
        2 to 4,
        3 to 2,
        4 to 4,
        5 to 3,
        6 to 8,
        7 to 3,
        8 to 6,
        9 to 2,
        10 to 5,
        11 to 5,
        12 to 3,
        13 to 2,
        14 to 2,
        15 to 1,
        16 to 2,
        17 to 3,
        18 to 10,
        19 to 4,
        20 to 2,
        21 to 3,
        22 to 4,
        23 to 4,
        24 to 2,
        25 to 2,
        26 to 1,
        27 to 1,
        28 to 8,
        29 to 6,
        30 to 4,
        31 to 5,
        32 to 4,
        33 to 2,
        34 to 1,
        35 to 1,
        36 to 1,
        37 to 4,
        38 to 6,
        39 to 3,
        40 to 1,
        41 to 2,
        42 to 2,
        43 to 2,
        44 to 5,
        45 to 2,
        46 to 1,
        47 to 2,
        48 to 2,
        49 to 5,
        50 to 4,
        51 to 4,
        52 to 4,
        53 to 4,
        54 to 7,
        55 to 4,
        56 to 4,
        57 to 3,
        58 to 4,
        59 to 2,
        60 to 7,
        61 to 3,
        62 to 1,
        63 to 3,
        64 to 9,
        65 to 5,
        66 to 10,
        67 to 10,
        68 to 7,
        69 to 1,
        70 to 10,
        71 to 7,
        72 to 6,
        73 to 10,
        74 to 10,
        75 to 5,
        76 to 5,
        77 to 10,
        78 to 4,
        79 to 4,
        80 to 8,
        81 to 8,
        82 to 6,
        83 to 7,
        84 to 10,
        85 to 3,
        86 to 6,
        87 to 3,
        88 to 3,
        89 to 3,
        90 to 2,
        91 to 4,
        92 to 4,
        93 to 2,
        94 to 4,
        95 to 3,
        96 to 4,
        97 to 4,
        98 to 4,
        99 to 10,
        100 to 2,
        101 to 5,
        102 to 1,
        103 to 7,
        104 to 4,
        105 to 3,
        106 to 5,
        107 to 5,
        108 to 3,
        109 to 3,
        110 to 2,
        111 to 5,
        112 to 4,
        113 to 2,
        114 to 4,
        115 to 3,
        116 to 3,
        117 to 2,
        118 to 6,
        119 to 3,
        120 to 4,
        121 to 4,
        122 to 5,
        123 to 9,
        124 to 4,
        125 to 2,
        126 to 4,
        127 to 5,
        128 to 3,
        129 to 4,
        130 to 4,
        131 to 1,
        132 to 3,
        133 to 5,
        134 to 8,
        135 to 4,
        136 to 5,
        137 to 2,
        138 to 2,
        139 to 2,
        140 to 4,
        141 to 4,
        142 to 3,
        143 to 3,
        144 to 5,
        145 to 7,
        146 to 8,
        147 to 5,
        148 to 4,
        149 to 5,
        150 to 7,
        151 to 8,
        152 to 3,
        153 to 3,
        154 to 6,
        155 to 10,
        156 to 7,
        157 to 4,
        158 to 3,
        159 to 2,
        160 to 8,
        161 to 10,
        162 to 4,
        163 to 6,
        164 to 10,
        165 to 7,
        166 to 2,
        167 to 2,
        168 to 4,
        169 to 5,
        170 to 2,
        171 to 2,
        172 to 6,
        173 to 2,
        174 to 2,
        175 to 1,
        176 to 2,
        177 to 2,
        178 to 2,
        179 to 1,
        180 to 2,
        181 to 2,
        182 to 3,
        183 to 3,
        184 to 3,
        185 to 3,
        186 to 2,
        187 to 10,
        188 to 6,
        189 to 4,
        190 to 6,
        191 to 6,
        192 to 6,
        193 to 3,
        194 to 3,
        195 to 2,
        196 to 7,
        197 to 5,
        198 to 2,
        199 to 6,
        200 to 3,
        201 to 9,
        202 to 6,
        203 to 3,
        204 to 3,
        205 to 8,
        206 to 5,
        207 to 5,
        208 to 8,
        209 to 10,
        210 to 4,
        211 to 10,
        212 to 9,
        213 to 5,
        214 to 0,
        215 to 0,
        216 to 0,
        217 to 0
    )

    // 번호 -> "번호-순번.jpg" 목록
    val imageGroups: Map<String, List<String>> = imageCounts.map { (i, count) ->
        i.toString() to (1..count).map { j -> "$i-$j.jpg" }
    }.toMap()

    /**
     * mapOf keeps insertion order, which decides ties where ranges share a number: 15 lies in both
     * p009 and p014 and resolves to p009. Numbers outside 1..107 match no entry.
     */
    private val poiRanges =
        mapOf(
            "p009" to 1..15,
            "p014" to 15..32,
            "p010" to 33..48,
            "p011" to 49..66,
            "p012" to 67..84,
            "p013" to 85..96,
            "p015" to 97..107
        )

    // codeId 기반 이미지
    fun getImagesById(id: String): List<String> {
        // substringBefore returns the whole string when there is no hyphen, so "12" and "12-3"
        // both use key "12" and return 12-1.jpg through 12-3.jpg. Numbers whose count is 0, such
        // as 214, map to an empty list rather than missing, while unknown keys fall back to
        // emptyList().
        val key = id.substringBefore("-")
        return imageGroups[key] ?: emptyList()
    }

    // 지정한 순번의 이미지부터 나머지 이미지를 순서대로 반환
    fun getImagesFromIndex(id: String): List<String> {
        val key = id.substringBefore("-")
        // A suffix that is not an integer, such as "12-x", defaults to position 1, which returns
        // the full list.
        val index = id.substringAfter("-", "").toIntOrNull() ?: 1
        // Unknown item numbers return early with an empty list before any index arithmetic.
        val fullList = imageGroups[key] ?: return emptyList()

        // index는 1부터 시작하므로 drop(index - 1)
        return fullList.drop(index - 1)
    }

    // codeId 기반 POI
    fun getPoiByCodeId(codeId: String): String? {
        // A non-numeric prefix returns null immediately. A numeric prefix is checked against each
        // range in map order, and the first containing key is returned, for example "40-1" gives
        // p010.
        val number = codeId.substringBefore("-").toIntOrNull() ?: return null
        return poiRanges.entries.firstOrNull { number in it.value }?.key
    }
}
