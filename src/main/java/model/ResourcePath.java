/*
 * Keeps the given list without copying it, so later changes to that list show through the path.
 */
package model;

import java.util.List;

/**
 * A slash-separated path held as its segments.
 */
public final class ResourcePath {
    public final List segments;

    public ResourcePath(List segments) {
        this.segments = segments;
    }

    public String getSegment(int index) {
        return (String) segments.get(index);
    }

    @Override
    public String toString() {
        // Joins with '/' and adds no leading slash, e.g. [a, b] prints a/b.
        return String.join("/", segments);
    }
}
