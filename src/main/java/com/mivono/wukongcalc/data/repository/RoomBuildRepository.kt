/*
 * Backs BuildRepository with the Room DAO: reads turn entities into Build models, writes turn
 * Builds into entities, and UUID ids reach the DAO as strings.
 */
package com.mivono.wukongcalc.data.repository

import com.mivono.wukongcalc.data.local.BuildDao
import com.mivono.wukongcalc.data.local.BuildEntity
import com.mivono.wukongcalc.data.local.toBuild
import com.mivono.wukongcalc.data.local.toEntity
import com.mivono.wukongcalc.model.Build

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomBuildRepository @Inject constructor(
    private val buildDao: BuildDao,
) : BuildRepository {
    override fun observeAll(): Flow<List<Build>> {
        // Maps each emitted list element by element, keeping the DAO's order.
        return buildDao.observeAll().map { builds -> builds.map(BuildEntity::toBuild) }
    }

    override suspend fun findById(id: UUID): Build? {
        // When the DAO returns null, conversion is skipped and null is returned.
        return buildDao.findById(id.toString())?.toBuild()
    }

    override suspend fun save(build: Build) {
        buildDao.upsert(build.toEntity())
    }

    override suspend fun delete(id: UUID) {
        buildDao.deleteById(id.toString())
    }
}
