/*
 * Lists the three exhibit floors, Floor2, Floor3 and Floor4.
 */
package com.lge.support.fifth.application.feature.exhibits

enum class ExhibitFloorType {
    Floor2,
    Floor3,
    Floor4
}
