/*
 * Writes one element to an Appendable, using append's CharSequence or Char overload where the
 * element fits one, and its toString otherwise.
 */
package text

/** Appending one element to a text, as joinTo does. */
object Appending {
    @JvmStatic
    fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
        when {
            // The transform is checked first, so even a null element is passed to it.
            transform != null -> appendable.append(transform(element))
            element == null -> appendable.append("null")
            element is CharSequence -> appendable.append(element)
            element is Char -> appendable.append(element)
            else -> appendable.append(element.toString())
        }
    }
}
