/*
 * Holds a navigation error's numeric id and text, set once at construction.
 */
package com.example.core_cloi.model

class NaviError(id:Int, error_string:String) {

    val errorId:Int = id
    val errorString:String = error_string
}
