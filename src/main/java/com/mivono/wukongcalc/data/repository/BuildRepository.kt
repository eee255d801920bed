/*
 * Declares storage operations for builds: a stream of all builds, plus lookup, save and delete by
 * UUID.
 */
package com.mivono.wukongcalc.data.repository

import com.mivono.wukongcalc.model.Build

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface BuildRepository {
    fun observeAll(): Flow<List<Build>>
    suspend fun findById(id: UUID): Build?
    suspend fun save(build: Build)
    suspend fun delete(id: UUID)
}
