/*
 * Lists the five states a chat can be in, from Listen to Success.
 */
package com.lge.support.fifth.application.domain.model

enum class ChatState { Listen, Loading, ReLoading, Fail, Success }
