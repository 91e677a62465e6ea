package com.lge.support.fifth.application.ui.page.jeju.info

/**
 * Top-level private, so this enum is usable only within this file.
 */
private enum class Category {
    TOTAL, NATURE, CULTURE
}
