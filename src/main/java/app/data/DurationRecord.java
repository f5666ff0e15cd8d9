/*
 * Holds one mutable duration in a public long field, zero until set.
 */
package app.data;

public class DurationRecord {
    public long duration;
}
