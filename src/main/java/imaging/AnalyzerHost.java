package imaging;

/**
 * Hosts an image analyzer.
 */
public class AnalyzerHost {
}
