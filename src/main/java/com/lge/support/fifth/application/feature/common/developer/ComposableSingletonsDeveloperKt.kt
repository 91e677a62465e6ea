/*
 * Holds reusable composable row-content lambdas, each drawing one fixed text label, so callers can
 * pass them as row content without building new lambdas.
 */
package com.lge.support.fifth.application.feature.common.developer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public object ComposableSingletonsDeveloperKt {
  /**
   * The only label with an explicit color, so it is drawn white whatever the surrounding content
   * color is.
   */
  internal var `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = "current files download",
      color = Color.White
    )
  }

  /**
   * An unspecified color makes Text take its color from its style or the surrounding content
   * color.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
      text = "..",
      color = Color.Unspecified
    )
  }

  internal var `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
      text = "설치",
      color = Color.Unspecified
    )
  }

  internal var `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Show camera Setting Page",
      color = Color.Unspecified
    )
  }

  internal var `lambda-5`: @Composable RowScope.() -> Unit = {
    Text(
      text = "변경",
      color = Color.Unspecified
    )
  }
}
