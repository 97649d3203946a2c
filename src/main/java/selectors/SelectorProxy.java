/*
 * Carries only the handler kind it was built with and holds no other state.
 */
package selectors;

/**
 * Receiver of the kind 17, 20 and 28 handlers, which build selectors and focus actions.
 */
public final class SelectorProxy {
    public final int kind;

    public SelectorProxy(int kind) {
        this.kind = kind;
    }
}
