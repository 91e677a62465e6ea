/*
 * Pairs a navigation message code with a platform ActionStatus; both are private and exposed only
 * through getters.
 */
package com.example.core_cloi.model

import com.lge.robot.platform.data.ActionStatus

class NavigationMessage(msg: Int, actionStatus: ActionStatus) {
    private var _msg : Int = msg
    fun getCurrentMsg():Int = _msg

    private var _status:ActionStatus = actionStatus
    fun getCurrentStatus(): ActionStatus = _status
}
