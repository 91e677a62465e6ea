/*
 * Holds the domain and user id pair that each CloiBaseID exposes as its chat identity.
 */
package com.lge.support.fifth.application.domain.model

data class ChatID(
    val domainId: String,
    val userId: String
)
