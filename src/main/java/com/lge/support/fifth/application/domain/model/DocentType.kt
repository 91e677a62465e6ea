/*
 * Lists the docent variants; ordinals follow declaration order.
 */
package com.lge.support.fifth.application.domain.model

enum class DocentType {
    Default, AirHall, AirForce, Engine, Total, Docent4, Docent7, Total1, Total2, Recommend1, Recommend2, Recommend3, GuideDocent,
    // the feature screens' docents, and the chat's docent buttons
    Docent1, Docent2, Docent3, Exhibits, Move, Now, REPLAY, NEXT;
}
