/*
 * Three constants, one per behavior, with ordinals 0, 1 and 2.
 */
package firestore;

/**
 * What an unresolved server timestamp reads as: null, the local write time, or the previous value.
 */
public enum ServerTimestampBehavior {
    NONE,
    ESTIMATE,
    PREVIOUS
}
