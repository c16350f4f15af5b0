package analytics

/** A plain lock object; [kind] tells which merged role it guards (25: a view-model store). */
class LockHolder(@JvmField val kind: Int)
