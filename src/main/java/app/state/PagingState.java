/*
 * Mutable paging holder for total, current page and query. Fields start as 0, 0 and null, and
 * nothing ties currentPage to total.
 */
package app.state;

public class PagingState {
    private int total;
    private int currentPage;
    private String query;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
