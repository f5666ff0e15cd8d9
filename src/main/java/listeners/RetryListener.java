package listeners;

/**
 * Called back by a status layout's retry view (ui/status); no caller calls a member.
 */
public interface RetryListener {
}
