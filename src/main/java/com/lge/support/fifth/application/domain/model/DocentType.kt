/*
 * Lists the docent variants; ordinals follow declaration order.
 */
package com.lge.support.fifth.application.domain.model

enum class DocentType {
    Default, AirHall, AirForce, Engine, Total, Docent4, Docent7, Total1, Total2, Recommend1, Recommend2, Recommend3, GuideDocent;
}
