package com.lge.thirdpartylib.model

// ModiMedia 타입
enum class ModiMediaType {
    /**
     * Unlike the other model enums, this carries no numeric code and has no fromValue lookup.
     */
    AUDIO,
    VIDEO
}
