package com.evdanix.qbank.question_bank.ui.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** An accounting entry's amount as shown: thousands grouped, two decimals ("1234.5" gives "1,234.50"). */
public final class MoneyFormat {
    private MoneyFormat() {
    }

    public static String format(String money) {
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(money.trim()));
        } catch (RuntimeException e) {
            return money;
        }
    }
}
