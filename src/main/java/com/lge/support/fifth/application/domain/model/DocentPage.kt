/*
 * Four docent page values, declared without data or behaviour.
 */
package com.lge.support.fifth.application.domain.model

enum class DocentPage {
    Docent,
    Interactive,
    Guide,
    Recommend
}
