package com.example.core_cloi.service

/**
 * File-private constant, visible only inside NavigationService.kt.
 */
private const val MOVE_CHECK_DISTANCE = 50
