package contract;

/**
 * View side of main/SubFragment, the placeholder page of the main screen.
 */
public interface SubView {
}
