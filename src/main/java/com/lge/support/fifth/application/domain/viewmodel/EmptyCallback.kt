/*
 * A shared no-argument lambda that does nothing and returns Unit.
 */
package com.lge.support.fifth.application.domain.viewmodel

val EmptyCallback = {}
