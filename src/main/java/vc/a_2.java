package vc;

import kotlin.jvm.functions.Function0;

/** Obfuscated name of Kotlin's Function0 (a lazy initializer, e.g. DaoProvider). */
public interface a_2 extends Function0<Object> {
}
