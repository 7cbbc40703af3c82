/*
 * Pairs a value with a load status: success carries data and no message, error carries a message
 * and may keep earlier data, and loading may hold data to show while waiting.
 */
package com.dorlazo.dora.domain

class Resource<out T> private constructor(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, LOADING, ERROR }

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        fun <T> error(msg: String, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }
    }

}
