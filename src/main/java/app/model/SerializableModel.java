/*
 * Empty base class that only gives its subclasses Serializable.
 */
package app.model;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}
