package parser;

/**
 * The answer parser that app/presenter's RequestPresenter hands its base presenter; no caller calls
 * a member.
 */
public class DefaultParser {
}
