/*
 * Filter choices that pair a label string resource with a category number; All carries null
 * instead of a category.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.R

enum class DocentFilter(
    val labelRes: Int,
    val category: Int?
) {
    All(R.string.docent_choice_b4, null),
    Aircraft(R.string.docent_choice_b5, 0),
    Engine(R.string.docent_choice_b6, 1)
}
