/*
 * Database implementation that exposes two DAOs and describes its schema to the base class. Each
 * DAO is built lazily by DaoProvider on first request, chosen by index 0 or 1, and then reused.
 * The overrides return an empty list, the table names app_shortcuts and status_bar_app_config, an
 * open delegate bound to this instance, an empty set, and a map from each DAO class to an empty
 * list.
 */
package com.evrelix.statusbar.room

import app.touch.k0_2

import app.tasks.h

import app.data.AppDatabaseOpenDelegate
import app.data.AppShortcutDao
import app.data.DaoProvider
import app.data.StatusBarAppConfigDao

import kotlin.reflect.KClass

@Suppress("unchecked_cast", "LocalVariableName", "RemoveExplicitSuperQualifier")
class AppDatabase_Impl : AppDatabase() {

    private val shortcutDaoHolder = lazy(DaoProvider(this, 0))

    private val configDaoHolder = lazy(DaoProvider(this, 1))

    override fun getItemDao() = shortcutDaoHolder.value as AppShortcutDao

    override fun getTagDao() = configDaoHolder.value as StatusBarAppConfigDao

    override fun d(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

    override fun e() = h(
        this, LinkedHashMap(), LinkedHashMap(),
        "app_shortcuts",
        "status_bar_app_config"
    )

    override fun f(): k0_2 = AppDatabaseOpenDelegate(this)

    override fun k(): Set<KClass<*>> = mutableSetOf<KClass<*>>()

    override fun l() = LinkedHashMap<KClass<*>, List<KClass<*>>>().apply {
        put(AppShortcutDao::class, emptyList())
        put(StatusBarAppConfigDao::class, emptyList())
    }

}
