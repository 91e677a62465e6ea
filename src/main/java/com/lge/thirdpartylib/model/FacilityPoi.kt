/*
 * Holds one facility POI record; every field is a mutable string defaulting to empty, so the class
 * can also be built with no arguments.
 */
package com.lge.thirdpartylib.model

data class FacilityPoi(
    var poiId:String = "",
    var buildingIndex:String = "",
    var floorIndex:String = "",
    var nameEn:String = "",
    var nameKr:String = "",
    var attributeDesc:String = "",
    var attributeFacilityLinkedPOI:String = ""
)
