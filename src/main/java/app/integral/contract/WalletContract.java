/*
 * Contract for a wallet screen. WalletModel checks and applies for withdrawals and loads change
 * records through MVPModelCallbacks. WalletView shows balance, records, messages, loading state
 * and withdrawal outcome.
 */
package app.integral.contract;

import com.evdanix.integral.entity.ApplyDrawMoneyVo;
import com.evdanix.integral.entity.DrawMoneyCheckVo;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface WalletContract {
    interface WalletView {
        void showCheckResult(int status);

        /**
         * The total is a long, matching the long page argument of loadChangeRecords.
         */
        void showChangeRecords(List<WalletChangeRecordVo> wallets, long total);

        void showBalance(final int amount);

        void showMessage(String result);

        void showWithdrawSuccess();

        void showWithdrawFailure();

        void showLoading();

        void showEmptyRecords();

        void hideRecords();

        void showNoMoreRecords();

        void dismissLoading();
    }

    interface WalletModel {
        void checkDrawMoney(String userId, MVPModelCallbacks<DrawMoneyCheckVo> callbacks);

        /**
         * The second and third strings are passed straight through.
         */
        void applyDrawMoney2(String userId, String AliId, String AliName, MVPModelCallbacks<ApplyDrawMoneyVo> callbacks);

        void loadChangeRecords(String clientId, long pageSizer, MVPModelCallbacks<List<WalletChangeRecordVo>> callbacks);
    }
}
