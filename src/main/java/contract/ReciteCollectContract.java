package contract;

/** The collected / remembered exam point list as QbankReciteCollectActivity names it. */
public interface ReciteCollectContract {

    interface ReciteCollectView extends qbankcontract.ReciteCollectContract.ReciteCollectView {
        void showNetError();

        void showEmpty();

        /** A failed list shows the empty list (stale rows cleared). */
        @Override
        default void showCollectListError() {
            showEmpty();
        }
    }
}
