/*
 * Language contract that gives a name and a locally displayed string.
 */
package com.example.googlecloudmanager.common

interface ILanguage<T> {
    fun toName(): String
    fun toLocalString(): String
}
