/*
 * Turns a full resource name into a key by splitting it into segments, checking the
 * projects/databases/documents prefix, and keeping the segments after it as the document path.
 */
package model;

import camera.messages.Assert;

import java.util.ArrayList;

/**
 * The path of a document within its database.
 */
public final class DocumentKey {
    public final ResourcePath path;

    private DocumentKey(ResourcePath path) {
        this.path = path;
    }

    /**
     * Reads a full name, projects/p/databases/d/documents/..., and keeps what follows documents.
     */
    public static DocumentKey fromName(String name) {
        ResourcePath resourceName = PathParser.parse(name);
        // Requires more than four segments so that index 4 exists. For example,
        // projects/p/databases/d/documents/rooms/r has segments 0 to 6 and passes.
        Assert.hardAssert("Tried to parse an invalid key: %s",
                resourceName.segments.size() > 4
                        && resourceName.getSegment(0).equals("projects")
                        && resourceName.getSegment(2).equals("databases")
                        && resourceName.getSegment(4).equals("documents"),
                resourceName);
        // Copies segments 5 onward into a new list, so the key does not share the parsed list; the
        // example gives rooms/r. A name that ends at documents gives an empty path.
        return new DocumentKey(new ResourcePath(
                new ArrayList(resourceName.segments.subList(5, resourceName.segments.size()))));
    }
}
