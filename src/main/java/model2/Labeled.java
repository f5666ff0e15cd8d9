/*
 * Read-only pair of a string key and a string value.
 */
package model2;

public interface Labeled {
    String getKey();
    String getValue();
}
