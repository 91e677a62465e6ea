package com.example.core_chatbot.model

import android.os.Build

/**
 * A top-level val, so Build.MODEL is read once. Only these two exact strings count.
 */
val isEmu = Build.MODEL == "AOSP on IA Emulator" || Build.MODEL== "Android SDK built for x86"
