/*
 * Lists the stages that a ModiResult's resultType can report, from START through DESTROY.
 */
package com.lge.thirdpartylib.model

enum class ModiResultType {
    START,
    STOP,
    READY,
    COMPLETE,
    ERROR,
    DESTROY,
}
