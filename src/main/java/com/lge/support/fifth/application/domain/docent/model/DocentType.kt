/*
 * Two docent kinds; DocentScenario uses INDIVIDUAL when none is given.
 */
package com.lge.support.fifth.application.domain.docent.model

enum class DocentType {
    GROUP,
    INDIVIDUAL,
}
