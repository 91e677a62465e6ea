/*
 * Declares a shared five-second duration, given as 5000 milliseconds in a Long.
 */
package com.lge.thirdpartylib.model

const val DURATION_5S = 5000L
