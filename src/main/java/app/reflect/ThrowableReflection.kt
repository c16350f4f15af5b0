/*
 * Looks up Throwable's public addSuppressed method once, when the object is first used, and keeps
 * it or null.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        // Matches the name and a single parameter of exactly Throwable, so any other overload is
        // ignored.
        addSuppressedMethod = methods.find { method ->
            "addSuppressed" == method.name &&
                    method.parameterTypes.toList().run {
                        size == 1 &&
                        get(0) == Throwable::class.java
                    }
        }

        for (method in methods) {
            if ("getSuppressed" == method.name) {
                break
            }
        }
    }
}
