package app.tasks

import androidx.room.PooledConnection as ActionTarget

/**
 * Runs the matching handler for each action, passing the action's index; the first ordinal does nothing.
 */
suspend fun runStateMachine(stateArray: Array<IndexAction>, helper: IndexActionRunner, context: ActionTarget) {
    var index = 0
    for (state in stateArray) {
        // The index advances for every entry, including ignored ones, so handlers receive the
        // array position.
        when (state.ordinal) {
            0 -> Unit
            1 -> helper.applyAction(context, index)
            2 -> helper.revertAction(context, index)
        }
        index++
    }
}
