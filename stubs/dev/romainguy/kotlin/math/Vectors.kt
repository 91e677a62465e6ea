// Stand-in for the kotlin-math vectors (dev.romainguy:kotlin-math is not served here).
package dev.romainguy.kotlin.math

data class Float3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f)

data class Float4(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 1f)
