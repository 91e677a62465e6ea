/*
 * Describes a start-control reply as nested classes: a correlation id, an integer status and a
 * message. Its response carries the service start date, the battery status, a map image with
 * points of interest, and a speed setting.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StartControlPayload(
    val correlationId: String,
    val status: Int,
    val message: String,
    val response: ResponseStartControl
){
    @JsonClass(generateAdapter = true)
    class ResponseStartControl(
        val serviceStartDate: String,
        val batteryStatus: String,
        val map : StartControlMap,
        val speed : StartControlSpeed
    ){
        /**
         * Each nested class has its own annotation, so Moshi can build an adapter for every level
         * of the tree.
         */
        @JsonClass(generateAdapter = true)
        class StartControlMap(
            val image: String,
            val poi : List<StartControlPoi>
        ){
            @JsonClass(generateAdapter = true)
            class StartControlPoi(
                val markerName : String,
                val markerId : String,
                val x : Float,
                val y : Float,
                val degree : Float
            )

        }

        @JsonClass(generateAdapter = true)
        class StartControlSpeed(
            val defaultValue : Float,
            val ranges : List<Float>
        )
    }
}
