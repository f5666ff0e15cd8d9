package contract;

/**
 * The chapter page's contract under the names the page and its model implement.
 */
public interface SingleSkuCallback {

    interface AiClassDataSource extends AiClassContract.AiClassDataSource {
    }

    interface TormeVelView extends AiClassContract.AiClassView {
    }
}
