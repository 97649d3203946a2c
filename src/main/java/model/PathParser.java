/*
 * Splits on '/' and skips empty pieces, so leading, trailing or doubled slashes add no segments:
 * "/a//b/" gives [a, b], and "" gives an empty path.
 */
package model;

import java.util.ArrayList;

/**
 * Splits a slash-separated path into a ResourcePath, dropping empty segments.
 */
public final class PathParser {
    public static ResourcePath parse(String path) {
        ArrayList segments = new ArrayList();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new ResourcePath(segments);
    }
}
