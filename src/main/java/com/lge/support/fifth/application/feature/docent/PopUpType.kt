package com.lge.support.fifth.application.feature.docent

enum class PopUpType {
    PausePopUp,
    SkipPopUp,
    ExitPopUp
}
