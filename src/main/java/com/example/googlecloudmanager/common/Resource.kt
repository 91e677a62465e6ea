/*
 * Wraps flow results; each subclass marks a state with optional data.
 */
package com.example.googlecloudmanager.common

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Complete<T>(data: T) : Resource<T>(data = data)
    class Listen<T>(data: T) : Resource<T>(data = data)
    class Loading<T>(data: T? = null) : Resource<T>(data = data)
    /**
     * Only Error sets message; the other states leave it null.
     */
    class Error<T>(message: String, data: T? = null) : Resource<T>(data = data, message = message)
}
