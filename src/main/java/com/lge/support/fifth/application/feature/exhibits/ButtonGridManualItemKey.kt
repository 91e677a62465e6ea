package com.lge.support.fifth.application.feature.exhibits
