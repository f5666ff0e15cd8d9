/*
 * Empty generic class whose only role is to be Serializable; T appears in no member.
 */
package app.model;

import java.io.Serializable;

public class SerializableContainer<T> implements Serializable {
}
