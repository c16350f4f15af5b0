package scheduler

import kotlinx.coroutines.CoroutineDispatcher

/** Obfuscated wrapper of a kotlinx CoroutineDispatcher: the threads a coroutine's steps run on. */
class CoroutineScopeType(val dispatcher: CoroutineDispatcher)
