/*
 * Selects which screens are targeted, keyed by string value.
 */
package com.lge.thirdpartylib.model

enum class TelepresenceScreenType(val value: String) {
    ALL("all"),                  // 모든 스크린
    FRONT_ONY("front");          // 전면 스크린

    companion object {
        fun fromValue(value: String?): TelepresenceScreenType {
            // Null or any unlisted string falls back to ALL rather than failing.
            return TelepresenceScreenType.values().find { it.value == value } ?: ALL
        }
    }
}
