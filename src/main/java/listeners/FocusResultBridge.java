/*
 * Holds what a kind 16 handler needs to announce a focus result: a context, plus a registry and a
 * messenger kept untyped that readers must cast before use.
 */
package listeners;

import android.content.Context;

/**
 * Receiver of kind 16 handlers: the messenger and registry used to announce focus results.
 */
public final class FocusResultBridge {
    public final int kind;
    public final boolean flag;
    public Context context;
    // An InstanceRegistry and a Messenger; readers cast them.
    public Object instances;
    public Object messenger;

    public FocusResultBridge(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
