/*
 * Snapshots external storage size and use once, at construction, in whole gibibytes, and derives
 * the used fraction from those truncated values.
 */
package com.lge.support.fifth.application.domain.model

import android.os.Environment
import android.os.StatFs
import timber.log.Timber

class DeviceStorage {
    /**
     * usePercent must stay declared after these two fields, because it reads them during
     * construction.
     */
    val totalCapacity = calcTotalCapacity()
    val inUse = calcCapacityInUse()
    val usePercent = calcUsePercent()

    private fun calcTotalCapacity(): Long {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val total = statFs.blockSizeLong * statFs.blockCountLong
        // Truncates to whole GiB, so 10.9 GiB gives 10; a zero total becomes 1 to avoid a later
        // division by zero.
        return if (total != 0L) (total / 1024 / 1024 / 1024) else 1L
    }

    private fun calcCapacityInUse(): Long {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val available = statFs.blockSizeLong * statFs.availableBlocksLong
        return ((statFs.blockSizeLong * statFs.blockCountLong) - available) / 1024 / 1024 / 1024
    }

    private fun calcUsePercent(): Float {
        // Yields a fraction rather than a percentage: 16 used of 64 total gives 0.25.
        val percent = (inUse / (totalCapacity.toDouble())).toFloat()
        Timber.i("HC usePercent $percent")
        return percent
    }
}
