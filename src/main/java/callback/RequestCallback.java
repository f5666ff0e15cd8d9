package callback;

/**
 * The answer callback that net/rentarex/HttpRequest carries for its sender; no caller calls a member.
 */
public interface RequestCallback<T> {
}
