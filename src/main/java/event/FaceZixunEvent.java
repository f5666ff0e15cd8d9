package event;

/**
 * Posted when the user, out of face checks, asks for a teacher's help: the face-check page closes.
 */
public class FaceZixunEvent {
}
