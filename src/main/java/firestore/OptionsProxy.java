/*
 * Holds only the kind it was created for, fixed at construction.
 */
package firestore;

/**
 * Receiver of the handlers that build options, such as capture request options: kinds 18, 21,
 * 29 and any kind without a proxy of its own.
 */
public final class OptionsProxy {
    public final int kind;

    public OptionsProxy(int kind) {
        this.kind = kind;
    }
}
