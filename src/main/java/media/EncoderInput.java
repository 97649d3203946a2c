/*
 * Tracks only whether prepare has been called; repeated calls leave it true.
 */
package media;

/**
 * The input side of an encoder.
 */
public final class EncoderInput {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
