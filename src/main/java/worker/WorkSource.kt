package worker

/** The source a background work block reads from (MultiStepCoroutine kind 7 captures it). */
interface WorkSource
