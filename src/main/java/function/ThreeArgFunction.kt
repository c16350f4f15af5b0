/*
 * ThreeArgFunction is a Kotlin function taking three nullable values and returning one.
 */
package function

typealias ThreeArgFunction = Function3<Any?, Any?, Any?, Any?>
