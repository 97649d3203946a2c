package media;

/**
 * An encoder as the recorder refers to it.
 */
public interface EncoderHandle {
}
