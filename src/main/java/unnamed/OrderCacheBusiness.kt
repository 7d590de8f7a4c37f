package unnamed

import im.coco.sdk.message.CocoMessage

/**
 * Holds the order messages that arrive before the order layer is ready (until the IM login of
 * the signed-in user), and hands them to the handler once it is. currentPayBid is the payer of
 * the order in progress, if any.
 */
class OrderCacheBusiness {
    private val pending = ArrayList<CocoMessage>()

    @Volatile
    var isReady = false
        private set

    @Volatile
    var currentPayBid: String? = null

    @Synchronized
    fun dispatchMessage(message: CocoMessage) {
        pending.add(message)
    }

    /** Marks the cache ready and hands the held messages to handler, oldest first. */
    fun ready(handler: BaseCommandHandler) {
        val held = synchronized(this) {
            isReady = true
            ArrayList(pending).also { pending.clear() }
        }
        held.forEach { handler.handleCommandMessage(it) }
    }

    @Synchronized
    fun clear() {
        isReady = false
        pending.clear()
    }
}
