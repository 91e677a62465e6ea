/*
 * Enumerates named operations, each paired with the lowercase string that identifies it. value
 * gives an entry's string, and fromValue turns a string back into an entry. fromValue yields NONE
 * when nothing matches, so lookups never return null. The companion also holds two fixed string
 * constants that are not entries. A new operation needs its own entry with a string no other entry
 * uses, because fromValue returns the first declared match.
 */
package com.lge.thirdpartylib.model

/**
 * Without the JvmName, the property's JVM getter would be named getValue and clash with the
 * getValue function declared below; renaming it lets Java callers call value() instead.
 */
enum class CallMethod(@get:JvmName("value") val value: String) {
    GET_POI_LIST("get_poi_list"),
    GET_TOTAL_POI_LIST("get_total_poi_list"),
    IS_CRUISE_MODE("is_cruise_mode"),
    REQUEST_ESCORT("request_escort"),
    REQUEST_PHOTO_SERVICE("request_photo_service"),
    USER_INTERACTION_TIMEOUT("user_interaction_timeout"),
    REQUEST_CRUISE_PAUSE("request_cruise_pause"),
    REQUEST_CRUISE_RESUME("request_cruise_resume"),
    CRUISE_CONTROL_AVAILABLE("cruise_control_available"),
    GET_APP_LIST("get_app_list"),
    GET_LGUI_TASKID("get_lgui_taskid"),
    GET_FOREGROUND_NAME("get_foreground_name"),
    REQUEST_PREVIEW("request_preview"),
    REQUEST_SNAPSHOT("request_snapshot"),
    REQUEST_BACKDISPLAY_SIGNAGE("request_backdisplay_signage"),
    REQUEST_BACKDISPLAY_STOP_RETURN("request_backdisplay_stop_return"),
    GET_CRUISEID_LIST("get_cruise_id_list"),
    REQUEST_CRUISE_START("request_cruise_start"),
    REQUEST_CRUISE_STOP("request_cruise_stop"),
    REQUEST_DELIVERY_START("request_delivery_start"),
    REQUEST_DELIVERY_STOP("request_delivery_stop"),
    REQUEST_LOCATION_START("request_location_start"),
    REQUEST_LOCATION_STOP("request_location_stop"),
    REQUEST_DOOR_OPEN("request_door_open"),
    REQUEST_DOOR_CLOSE("request_door_close"),
    GET_CURRENT_POI("get_current_poi"),
    REQUEST_WAITINGAREA_MOVE("request_waitingarea_move"),
    GET_HOME_POI("get_home_poi"),
    GET_HOME_POILIST("get_home_poilist"),
    GET_CHARGER_POI("get_charger_poi"),
    REQUEST_PERSON_FOLLOW("request_person_follow"),
    REQUEST_FOLLOW_MOVE("request_follow_move"),
    REQUEST_FOLLOW_PAUSE("request_follow_pause"),
    REQUEST_FOLLOW_RESUME("request_follow_resume"),
    REQUEST_FOLLOW_STOP("request_follow_stop"),
    SET_VELOCITY_ROBOT("set_velocity_robot"),
    /**
     * From here the strings carry an edu_ prefix that the constant names lack, so
     * GET_AUDIO_FILE_LIST matches only "edu_get_audio_file_list".
     */
    GET_AUDIO_FILE_LIST("edu_get_audio_file_list"),
    REQUEST_PLAY_AUDIO_FILE("edu_play_audio_file"),
    REQUEST_STOP_AUDIO_FILE("edu_stop_audio_file"),
    GET_VIDEO_FILE_LIST("edu_get_video_file_list"),
    REQUEST_PLAY_VIDEO_FILE("edu_play_video_file"),
    REQUEST_STOP_VIDEO_FILE("edu_stop_video_file"),
    GET_IMAGE_FILE_LIST("edu_get_image_file_list"),
    REQUEST_SHOW_IMAGE_FILE("edu_show_image_file"),
    REQUEST_HIDE_IMAGE_FILE("edu_hide_image_file"),
    REGISTER_TOUCH_EVENT_LISTENER("edu_register_touch_event_listener"),
    UNREGISTER_TOUCH_EVENT_LISTENER("edu_unregister_touch_event_listener"),
    REQUEST_MOVE_FORWARD("edu_move_forward"),
    REQUEST_STOP_MOVE("edu_stop_move"),
    REQUEST_ROTATE_ROBOT("edu_rotate_robot"),
    GET_NORMAL_POI_LIST("edu_get_normal_poi_list"),
    REQUEST_MOVE_TO_POI("edu_move_to_poi"),
    REQUEST_PAUSE_MOVE("request_pause_move"),
    REQUEST_RESUME_MOVE("request_resume_move"),
    GET_DEVICE_ID("get_device_id"),
    GET_CURRENT_FLOOR_INDEX("get_current_floor_index"),
    GET_CURRENT_BUILDING_INDEX("get_current_building_index"),
    GET_BATTERY_LEVEL("get_battery_level"),
    GET_NETWORK_INFO("get_network_info"),
    REQUEST_LOGISTICS_DO_WITH_PATH("request_logistics_do_with_path"),
    REQUEST_LOGISTICS_PAUSE("request_logistics_pause"),
    REQUEST_LOGISTICS_RESUME_WITH_PATH("request_logistics_resume_with_path"),
    REQUEST_LG_DFKEY("request_lg_dfkey"),
    REGISTRY_DF_SERVICE("registry_df_service"),
    REQUEST_SEND_AUDIO_DF("request_send_audio_dialogflow"),
    REQUEST_STOP_AUDIO_DF("request_stop_audio_dialogflow"),
    REQUEST_LG_CREDENTIAL("request_lg_credential"),
    REQUEST_SEND_VOICE_TTS("request_send_voice_tts"),
    REQUEST_STOP_VOICE_TTS("request_stop_voice_tts"),
    REQUEST_MAKE_VOICE_TTS("request_make_voice_tts"),
    REQUEST_SEND_VOICE_STT("request_send_voice_stt"),
    REQUEST_STOP_VOICE_STT("request_stop_voice_stt"),
    GET_APP_LIST_FROM_AUS("get_app_list_from_aus"),
    IS_RTSM_CAMERAPREVIEW_MODE("is_rtsm_camerapreview_mode"),
    REQUEST_FACEEMOTION_CASE("request_face_emotion_case"),
    REQUEST_FACEEMOTION_CASE_STOP_RETURN("request_face_emotion_case_stop_return"),
    REQUEST_FAB_SHOW ( "request_fabe_show"),
    REQUEST_FAB_HIDE ( "request_fab_hide"),
    REQUEST_FAB_POSITION_FIX ( "request_fab_position_fix"),
    SET_FAB_POSITION ("set_fab_position"),
    REQUEST_THIRDPARTYAPP_FINISH ( "request_thirdpartyapp_finish"),
    GET_POEWE_MODE ("get_power_mode"),
    REQUEST_POEWEMODE_AVAILABLE ("request_powermode_available"),
    REQUEST_THIRDPARTYAPP_SLEEP ( "request_thirdpartyapp_sleep"),
    REQUEST_THIRDPARTYAPP_NORMAL ( "request_thirdpartyapp_normal"),
    REQUEST_START_LISTENING_TRIGGER ("request_start_listening_trigger"),
    REQUEST_STOP_LISTENING_TRIGGER ( "request_stop_listening_trigger"),
    /**
     * NONE is the fallback for fromValue, so it must stay; its own string "none" also maps back to
     * it.
     */
    NONE("none");

    /**
     * Returns the same string as the value property, for Kotlin callers.
     */
    fun getValue() = value

    companion object {
        /**
         * Plain string constants kept beside the entries; fromValue never returns them and they
         * name no operation.
         */
        const val BUNDLE_STT_AUDIO_RESULT = "stt_audio_result"
        const val BUNDLE_DF_AUDIO_RESULT = "df_audio_result"

        /**
         * Scans the entries in declaration order with an exact, case-sensitive comparison; for
         * example, "get_poi_list" gives GET_POI_LIST, while "GET_POI_LIST" or "" gives NONE.
         */
        fun fromValue(value: String) = values().firstOrNull { it.getValue() == value } ?: NONE
    }
}
