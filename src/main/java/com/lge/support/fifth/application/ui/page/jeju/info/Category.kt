/*
 * Declares three enum constants, whose ordinals run TOTAL 0, NATURE 1, CULTURE 2.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

enum class Category {
    TOTAL, NATURE, CULTURE
}
