package video;

/**
 * Where a recording is written.
 */
public class OutputOptions {
}
