/*
 * Declares two enum constants, EXPLAIN at ordinal 0 and RELIC at ordinal 1.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

enum class ExhibitionPageType {
    EXPLAIN, RELIC
}
