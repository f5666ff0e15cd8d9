package listeners;

/**
 * Told of status changes (ui/status); no caller calls a member.
 */
public interface StatusCallback {
}
