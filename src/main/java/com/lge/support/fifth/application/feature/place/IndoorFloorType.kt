/*
 * Indoor floors the place screens select between, from B1 up to the rooftop.
 */
package com.lge.support.fifth.application.feature.place

enum class IndoorFloorType {
  FloorB1,
  Floor1,
  Floor2,
  Floor3,
  Floor4,
  FloorRooftop
}
