package contract;

/**
 * Marks a page as the view side of a contract (mvp): the question bank home page is one. It asks
 * nothing of the page.
 */
public interface ContractView {
}
