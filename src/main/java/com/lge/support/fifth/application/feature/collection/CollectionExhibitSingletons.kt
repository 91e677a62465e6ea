package com.lge.support.fifth.application.feature.collection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoHeading

import unnamed.getHdp

/**
 * CollectionExhibit 에서 사용하는 Button 내용 람다.
 */
object CollectionExhibitSingletons {
    // 왼쪽 간격 뒤에 제목 텍스트를 표시한다.
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(getHdp(16)))
        Text(stringResource(R.string.main_b1), style = typoHeading(32))
    }
}
