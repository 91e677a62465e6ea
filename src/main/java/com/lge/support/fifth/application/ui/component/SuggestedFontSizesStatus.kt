package com.lge.support.fifth.application.ui.component

import androidx.compose.ui.unit.TextUnit

enum class SuggestedFontSizesStatus {
    VALID,
    INVALID,
    UNKNOWN;

    companion object {
        // Valid only when non-empty, all in sp and already sorted by value
        val List<TextUnit>.suggestedFontSizesStatus: SuggestedFontSizesStatus
            get() {
                // This getter only yields VALID or INVALID; [12.sp, 10.sp] is INVALID because it
                // is not ascending.
                return if (!(this.isEmpty() || !this.all { it.isSp } || this.sortedBy { it.value } != this)) VALID
                else INVALID
            }

        /**
         * Drops non-sp entries and sorts the rest, so [14.sp, 2.em, 12.sp] becomes [12.sp, 14.sp].
         */
        val List<TextUnit>.validSuggestedFontSizes: List<TextUnit>?
            get() {
                if (this.isEmpty()) {
                    return null
                }

                return this
                    .filter { it.isSp } // Filter invalid elements
                    .takeIf { it.isNotEmpty() } // If the filtered list is empty, return null
                    ?.sortedBy { it.value } // Sort the list if it's not empty or has valid elements
            }
    }
}
