/*
 * Subclass that fixes the container's type argument to ResponsePayload and adds nothing.
 */
package app.model;

public class ResponseWrapper extends SerializableContainer<payload.ResponsePayload> {
}
