package galtador

import kotlinx.coroutines.CoroutineScope

/**
 * Launch body that collects [flow] and ignores every emitted value.
 */
suspend fun CoroutineScope.StartFlowCoroutine(
    flow: FlowTransform
) {
    // Collecting runs the upstream to completion; values are dropped, failures still propagate.
    flow.collect {}
}
