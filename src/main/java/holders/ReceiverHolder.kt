package holders

/** Keeps a registered broadcast receiver (kind tells whose) so it can be unregistered later. */
class ReceiverHolder(val kind: Int) {
    var receiver: Any? = null
}
