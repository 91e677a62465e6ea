/*
 * Wraps the state of an API call: Success with data, Loading with optional data, or Error with a
 * message and optional data.
 */
package com.example.core_chatbot.model

sealed class Resource<T>(
    val data: T? = null,           // api response data
    val message: String? = null    // api response message
) {
    class Success<T>(
        data: T
    ): Resource<T>(data = data)

    class Loading<T>(
        data: T? = null
    ): Resource<T>(data = data)

    class Error<T>(
        message: String,
        data: T? = null
    ): Resource<T>(data = data, message = message)
}
