package concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future that some other party completes later.
 */
public class PendingFuture extends CompletableFuture<Object> {
}
