/*
 * Makes Hilt supply RoomBuildRepository wherever BuildRepository is injected, installed in the
 * app-wide singleton component.
 */
package com.mivono.wukongcalc.di

import com.mivono.wukongcalc.data.repository.BuildRepository
import com.mivono.wukongcalc.data.repository.RoomBuildRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    /**
     * Needs no body; Hilt must be able to build RoomBuildRepository itself.
     */
    @Binds
    abstract fun bindBuildRepository(impl: RoomBuildRepository): BuildRepository
}
