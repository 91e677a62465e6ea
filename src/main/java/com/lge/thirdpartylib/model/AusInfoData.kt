/*
 * Mutable record of per-app fields, each defaulting to zero, empty or false, with TABLE_NAME
 * holding the table name "aus_data".
 */
package com.lge.thirdpartylib.model

data class AusInfoData(
    var appId:Long = 0,
    var appName:String = "",
    var packageName:String = "",
    var appVersion:String = "",
    var rebootYn:String = "",
    var dplSeq:Long = 0.toLong(),
    var sendResult:Boolean = false ,
    var scs_yn:String = "",
    var lgAppYn:Boolean = false,
    var dbInitYn:String = ""
){
    companion object{
        const val TABLE_NAME:String = "aus_data"
    }
}
