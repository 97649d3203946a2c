/*
 * Carries only the handler kind it was built with and holds no other state.
 */
package proxies;

/**
 * Receiver of the kind 19 handlers, which build fallback strategies.
 */
public final class FallbackStrategyProxy {
    public final int kind;

    public FallbackStrategyProxy(int kind) {
        this.kind = kind;
    }
}
