/*
 * Lists three popup kinds: image, 3D and AR.
 */
package com.lge.support.fifth.application.feature.infoExhibition

enum class PopUpType {
    IMAGE, ThreeD, AR
}
