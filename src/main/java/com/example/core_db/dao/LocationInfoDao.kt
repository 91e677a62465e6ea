package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.LocationInfo

@Dao
interface LocationInfoDao {

    @Query("SELECT * FROM location_info WHERE poi_no = :poi")
    suspend fun getLocationInfo(poi: String): LocationInfo


    /**
     * Aborts rather than replacing when the primary key already exists.
     */
    @Insert
    suspend fun insertLocationInfo(locationInfo: LocationInfo)

    /**
     * Replaces rows with the same idx, so loading the same file at every start does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocationInfos(values: List<LocationInfo>)
}
