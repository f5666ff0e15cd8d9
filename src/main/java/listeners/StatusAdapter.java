package listeners;

/**
 * Gives the views of the status layouts (ui/status); no caller calls a member.
 */
public interface StatusAdapter {
}
