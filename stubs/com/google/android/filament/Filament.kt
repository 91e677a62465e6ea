// Stand-in for the Filament renderer's types (a renderer is not rebuilt here; Filament is not served).
package com.google.android.filament

class Engine
class View
class Renderer
class Scene {
    var skybox: Skybox? = null
}

class Skybox private constructor(val color: FloatArray) {
    class Builder {
        private var color = floatArrayOf(0f, 0f, 0f, 1f)
        fun color(r: Float, g: Float, b: Float, a: Float) = apply { color = floatArrayOf(r, g, b, a) }
        fun build(engine: Engine) = Skybox(color)
    }
}
