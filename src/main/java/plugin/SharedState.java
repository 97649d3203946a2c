package plugin;

/**
 * State shared by all handlers.
 */
public class SharedState {
}
