/*
 * Four docent class values with no data or behaviour of their own.
 */
package com.lge.support.fifth.application.domain.model

enum class DocentClass {
    Normal,
    Interactive,
    Now,
    Move
}
