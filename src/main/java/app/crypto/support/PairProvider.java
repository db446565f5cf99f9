/*
 * A factory that pairs a freshly supplied value with PairDefaults.defaultSecond. It calls
 * provider.get() again on each request.
 */
package app.crypto.support;

public final class PairProvider implements ValueFactory {
    public final int mode;
    public final ValueProvider<PairItem> provider;

    public PairProvider(Module context, ValueProvider provider, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.provider = provider;
            return;
        }
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Both branches build the same pair, so mode does not change the result.
        switch (mode) {
            case 0:
                return new ValuePair(provider.get(), PairDefaults.defaultSecond);
            default:
                return new ValuePair(provider.get(), PairDefaults.defaultSecond);
        }
    }
}
