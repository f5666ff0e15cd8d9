/*
 * Holds one mutable timestamp in a public long field, zero until set.
 */
package app.data;

public class TimestampRecord {
    public long timestamp;
}
