package app.repo

abstract class IntParser : BaseTextUtils() {
    companion object {
        /**
         * Parses a decimal integer with an optional leading "+" or "-".
         * Returns null instead of throwing when the string is empty, contains a
         * non-digit or is out of the Int range.
         */
        @JvmStatic
        fun parseInt(s: String): Int? {
            var result = 0
            var i = 0
            val len = s.length
            if (len == 0) {
                return null
            }
            var negative = false
            val radix: Int = 10
            var digit: Int
            // Positive results are built as negatives down to -2147483647, so negating at the end
            // can never overflow.
            var limit = -2147483647
            val firstChar: Char = s[0]
            if (firstChar < '0') { // Possible leading "+" or "-"
                if (len == 1) { // Cannot have lone "+" or "-"
                    return null
                }
                if (firstChar == '-') {
                    negative = true
                    // A negative result may reach Int.MIN_VALUE, one further than the positive
                    // limit, which cannot be negated.
                    limit = Int.MIN_VALUE
                } else if (firstChar != '+') {
                    return null
                }
                ++i
            }

            // Accumulating negatively avoids surprises near MAX_VALUE.
            val multmin: Int = limit / radix
            while (i < len) {
                digit = Character.digit(s[i].code, radix)
                i++
                if (digit < 0 || result < multmin) {
                    return null
                }
                result *= radix
                // This rejects "2147483648": -2147483640 is below -2147483647 + 8 = -2147483639.
                // With a leading "-", -2147483640 equals MIN_VALUE + 8, so it passes.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
            }
            return if (negative) result else -result
        }
    }
}
