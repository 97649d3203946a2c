/*
 * Holds the preferred qualities in order, plus the fallback to use when none of them is available.
 */
package video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Qualities to record in, in order of preference, and the fallback when none is available.
 */
public final class QualitySelection {
    public final List qualities;
    public final FallbackStrategy fallback;

    public QualitySelection(List qualities, FallbackStrategy fallback) {
        this.qualities = qualities;
        this.fallback = fallback;
    }

    /**
     * Copies the input and wraps the copy as unmodifiable, so later changes to the caller's list
     * don't show and the selection can't be edited; the constructor, by contrast, keeps whatever
     * list it is given.
     */
    public static QualitySelection fromOrderedList(List qualities, FallbackStrategy fallback) {
        return new QualitySelection(Collections.unmodifiableList(new ArrayList(qualities)), fallback);
    }
}
