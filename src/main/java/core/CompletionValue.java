package core;

/**
 * A value a Completer completes with.
 */
public interface CompletionValue {
}
