// Stand-in for SceneView's model node (the 3D renderer is not rebuilt here).
package io.github.sceneview.node

import io.github.sceneview.ModelInstance

open class Node

class ModelNode(val modelInstance: ModelInstance, val scaleToUnits: Float? = null) : Node()
