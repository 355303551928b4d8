/*
 * Returns true when WorkerThreads.threadName begins with the blocking-thread prefix.
 */
package concurrent

object BlockingThreadPredicate : () -> Boolean {
    override fun invoke(): Boolean {
        return WorkerThreads.threadName.startsWith("Firebase Blocking Thread #")
    }
}
