// Stand-in for the Kakao vector map SDK's entry point (the SDK is not served here).
package com.kakao.vectormap

import android.content.Context

object KakaoMapSdk {
    var appKey: String? = null
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
