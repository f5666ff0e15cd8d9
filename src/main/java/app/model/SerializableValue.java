/*
 * Empty generic Serializable class; its type parameter T is used by no member.
 */
package app.model;

import java.io.Serializable;

public class SerializableValue<T> implements Serializable {
}
