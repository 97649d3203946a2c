/*
 * Pairs a fallback quality with a rule number; NONE, with a null quality and rule 0, is a single
 * shared instance that is compared by identity.
 */
package video;

/**
 * What to use when no asked quality is available: a quality and a rule.
 */
public final class FallbackStrategy {
    public static final FallbackStrategy NONE = new FallbackStrategy(null, 0);

    public final Quality quality;
    /**
     * 0 none, 1 HIGHER_QUALITY_OR_LOWER_THAN, 2 HIGHER_QUALITY_THAN,
     * 3 LOWER_QUALITY_OR_HIGHER_THAN, 4 LOWER_QUALITY_THAN.
     */
    public final int rule;

    public FallbackStrategy(Quality quality, int rule) {
        this.quality = quality;
        this.rule = rule;
    }
}
