package bar

/**
 * Where the battery bar's filled part sits inside the bar: at the start (left), centred, or at the
 * end (right). Read from the alignment preference by AppHelpers.getBatteryBarAlignment.
 */
enum class BarAlignment {
    START,
    CENTER,
    END
}
