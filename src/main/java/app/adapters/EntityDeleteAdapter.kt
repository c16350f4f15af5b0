package app.adapters

import app.data.AppShortcutEntity
import j2.c_2

/** Deletes an app_shortcuts row: binds the entity's primary key to the DELETE statement. */
class EntityDeleteAdapter {
    val query = "DELETE FROM `app_shortcuts` WHERE `key` = ?"

    fun bind(statement: c_2, entity: AppShortcutEntity) {
        statement.t(1, entity.key)
    }
}
