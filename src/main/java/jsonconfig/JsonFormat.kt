package jsonconfig

/** The JSON format AudioVolumeEncoder writes: just its settings. */
class JsonFormat(val configuration: JsonSettings = JsonSettings())
