/*
 * Returns true when WorkerThreads.threadName begins with the background-thread prefix.
 */
package concurrent

object BackgroundThreadPredicate : () -> Boolean {
    override fun invoke(): Boolean {
        return WorkerThreads.threadName.startsWith("Firebase Background Thread #")
    }
}
