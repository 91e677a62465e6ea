/*
 * Reads and edits the admin settings kept in admin_info. The row is observed by id, created with
 * an insert that keeps any existing row, and then changed one column at a time by updates that
 * target only id 0. The insert must therefore run before any update takes effect, and reads of any
 * other id never see those updates.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.FixedPromoteModeItem
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.ReservedTerminateModeItem
import com.example.core_db.model.ScheduleModeItem
import kotlinx.coroutines.flow.Flow

@Dao
interface AdminInfoDao {

    /**
     * Emits null while no row has this id, and emits again after each update below.
     */
    @Query("SELECT * FROM admin_info WHERE id = :id")
    fun getAdminPageInfo(id:Int): Flow<AdminInfo?>

    /**
     * A row with the same id is kept as it is, so the stored settings survive a restart.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAdminPageInfo(adminInfo: AdminInfo)

    /**
     * The item is bound as a single column value, which needs a Room TypeConverter for
     * FixedPromoteModeItem; the other item updates need one for their types too.
     */
    @Query("UPDATE admin_info SET fixedPromoteMode = :data WHERE id=0")
    suspend fun updateFixedPromoteMode(data: FixedPromoteModeItem)

    @Query("UPDATE admin_info SET docentMode = :data WHERE id=0")
    suspend fun updateDocentMode(data: Boolean)

    @Query("UPDATE admin_info SET forceChargingMode = :data WHERE id=0")
    suspend fun updateForceChargingMode(data: ForceChargingModeItem)

    @Query("UPDATE admin_info SET scheduleMode = :data WHERE id=0")
    suspend fun updateScheduleMode(data: ScheduleModeItem)

    @Query("UPDATE admin_info SET batteryMode = :data WHERE id=0")
    suspend fun updateBatteryMode(data: Int)

    @Query("UPDATE admin_info SET controller = :data WHERE id=0")
    suspend fun updateControllerMode(data: Boolean)

    /**
     * The column name findChager must match the entity's column exactly, because Room checks the
     * query at compile time.
     */
    @Query("UPDATE admin_info SET findChager = :data WHERE id=0")
    suspend fun updateFindChargerMode(data: Boolean)

    @Query("UPDATE admin_info SET reservedTerminate = :data WHERE id=0")
    suspend fun updateReservedTerminateMode(data: ReservedTerminateModeItem)

    @Query("UPDATE admin_info SET robotSpeed = :data WHERE id=0")
    suspend fun updateRobotSpeed(data: Int)
}
