package com.google.android.gms.internal.play_billing

/** A preferences DataStore known by its name; its file is "<name>.preferences_pb". */
class NamedStore(val name: String)
