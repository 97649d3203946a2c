/*
 * Identifies a database by its project id and database id, with value equality over both fields.
 */
package model;

import java.util.Objects;

/**
 * A Firestore database, named by its project and database ids.
 */
public final class DatabaseId {
    public final String projectId;
    public final String databaseId;

    public DatabaseId(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DatabaseId)) {
            return false;
        }
        DatabaseId that = (DatabaseId) other;
        // This object's ids must be non-null, because equals is called on them; the result is true
        // only when both strings match.
        return projectId.equals(that.projectId) && databaseId.equals(that.databaseId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(projectId, databaseId);
    }
}
