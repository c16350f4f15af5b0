package migration

/** The step that moves preferences into the current data. */
interface Migration
