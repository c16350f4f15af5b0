package app.repo

/** Base of the text helpers (IntParser). */
abstract class BaseTextUtils
