package androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A [CoroutineScope] tied to a [Lifecycle].
 */
abstract class LifecycleCoroutineScope : CoroutineScope {

    internal abstract val lifecycle: Lifecycle

    /**
     * Launches and runs the given block when the [Lifecycle] controlling this
     * [LifecycleCoroutineScope] is at least in [Lifecycle.State.RESUMED] state.
     */
    fun launchWhenResumed(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch {
        // Cancelling the returned Job also cancels block, since block runs inside this launched
        // coroutine.
        lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
    }
}
