/*
 * Wraps a flow of comma-separated strings so that each upstream string reaches the downstream
 * collector as one set of EmailSubscriptionType values.
 */
package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.domain.EmailSubscriptionType

internal class LanguagesFlow(private val source: Flow<String>) : Flow<Set<EmailSubscriptionType>> {
    override suspend fun collect(collector: FlowCollector<Set<EmailSubscriptionType>>) {
        source.collect(LanguagesFlowEmitter(collector))
    }

    class LanguagesFlowEmitter(private val emitter: FlowCollector<Set<EmailSubscriptionType>>): FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Each piece must equal an entry's key exactly, with no trimming. Pieces that match no
            // entry are dropped, and repeated pieces collapse into one entry of the set.
            emitter.emit(value.split(",").mapNotNull { EmailSubscriptionType.entries.firstOrNull { c -> c.key == it } }.toSet())
        }
    }
}
