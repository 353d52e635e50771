/*
 * Supplier whose get returns getPortfolio from the current ConfigHolder value on each call, with
 * no caching here.
 */
package app.core;

public final class PortfolioSupplier implements Supplier {

    public static final PortfolioSupplier INSTANCE = new PortfolioSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cache = CacheHolder.cache;
        return ConfigHolder.INSTANCE.get().getPortfolio();
    }
    
}
