/*
 * Lists the progress states of an action, each with an integer code, and maps a code back to its
 * state.
 */
package com.lge.thirdpartylib.model

/**
 * 동작의 진행 상태
 * for ModiActionResult
 **/
enum class ModiActionStatus (val value: Int){
    EMPTY(0),
    ACCEPTED(1),
    UNACCEPTED(2),
    RUN(3),
    DONE(4),
    TERMINATED(5),
    RETRY(6),
    NEAR(7);

    companion object {
        /**
         * Searches the entries in order; an unmatched code such as 9 returns EMPTY, the same as
         * code 0.
         */
        fun fromValue(value: Int): ModiActionStatus {
            for (status in ModiActionStatus.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return EMPTY;
        }
    }
}
