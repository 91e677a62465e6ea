/*
 * Four manual drive directions: left, right, front and back.
 */
package com.example.core_mqtt.data

enum class DriveCommand {
    LEFT,
    RIGHT,
    FRONT,
    BACK
}
