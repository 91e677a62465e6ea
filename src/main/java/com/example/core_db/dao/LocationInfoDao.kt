package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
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

    @Insert
    suspend fun insertLocationInfos(values: List<LocationInfo>)
}
