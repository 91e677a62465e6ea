// Stand-in for ML Kit's detected face (ML Kit is not served on Maven Central).
package com.google.mlkit.vision.face

class Face(val headEulerAngleY: Float)
