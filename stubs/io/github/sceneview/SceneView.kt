// Stand-in for SceneView's Compose 3D scene (a renderer is not rebuilt here): it draws the box
// the scene would fill, keeps the model file it was given, and renders nothing.
package io.github.sceneview

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.View
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import io.github.sceneview.node.Node
import java.io.File

class ModelInstance(val file: File)
class ModelLoader(val engine: Engine) {
    fun createModelInstance(file: File) = ModelInstance(file)
}
class MaterialLoader(val engine: Engine)
class Environment(val path: String)
class EnvironmentLoader(val engine: Engine) {
    fun createKTX1Environment(path: String) = Environment(path)
}
class CollisionSystem(val view: View)
class CameraManipulator
class LightNode {
    var intensityCandela = 0f
    var lightDirection = Float3(0f, 0f, -1f)
    var color = Float4(1f, 1f, 1f)
}
class SceneView {
    var zOrderOnTop = false
    var zOrderMediaOverlay = false
}

/**
 * These remember functions release nothing when they leave the composition, unlike SceneView's,
 * which destroy their Filament objects on dispose.
 */
@Composable fun rememberEngine() = remember { Engine() }
@Composable fun rememberView(engine: Engine) = remember(engine) { View() }
@Composable fun rememberRenderer(engine: Engine) = remember(engine) { Renderer() }
@Composable fun rememberScene(engine: Engine) = remember(engine) { Scene() }
@Composable fun rememberModelLoader(engine: Engine) = remember(engine) { ModelLoader(engine) }
@Composable fun rememberMaterialLoader(engine: Engine) = remember(engine) { MaterialLoader(engine) }
@Composable fun rememberEnvironmentLoader(engine: Engine) = remember(engine) { EnvironmentLoader(engine) }
@Composable fun rememberCollisionSystem(view: View) = remember(view) { CollisionSystem(view) }
@Composable fun rememberCameraManipulator() = remember { CameraManipulator() }
@Composable fun rememberMainLightNode(engine: Engine, apply: LightNode.() -> Unit) = remember(engine) { LightNode().apply(apply) }
@Composable fun rememberEnvironment(environmentLoader: EnvironmentLoader, create: () -> Environment) =
    remember(environmentLoader) { create() }
@Composable fun rememberNodes(creator: MutableList<Node>.() -> Unit): List<Node> = remember { mutableListOf<Node>().apply(creator) }

@Composable
fun Scene(
    modifier: Modifier = Modifier,
    engine: Engine,
    modelLoader: ModelLoader,
    materialLoader: MaterialLoader,
    environmentLoader: EnvironmentLoader,
    view: View,
    renderer: Renderer,
    scene: Scene,
    environment: Environment,
    mainLightNode: LightNode,
    cameraManipulator: CameraManipulator,
    uiHelpersEnabled: Boolean = true,
    isOpaque: Boolean = true,
    childNodes: List<Node> = emptyList(),
    collisionSystem: CollisionSystem,
    onViewCreated: SceneView.() -> Unit = {},
    onViewUpdated: SceneView.() -> Unit = {},
) {
    // onViewUpdated runs only once per view here, while SceneView runs it again on each update of
    // the hosted view.
    remember(view) { SceneView().apply(onViewCreated).apply(onViewUpdated) }
    Box(modifier)
}
