package unnamed

/**
 * The order parts that outlive a screen: for now the order cache.
 */
class OrderModules {
    val orderCacheBusiness = OrderCacheBusiness()

    companion object {
        val instance: OrderModules by lazy { OrderModules() }
    }
}
