/*
 * TwoArgFunction is a Kotlin function taking two nullable values and returning one.
 */
package function

typealias TwoArgFunction = Function2<Any?, Any?, Any?>
