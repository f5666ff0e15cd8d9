package com.evdanix.qbank.question_bank.fragment;

/** The accounting-entry footer of a collected question on its solution page: the answer page's footer. */
class ClickListener extends QBankClickListener {
    private final QBankSolutionFragment fragment;

    ClickListener(QBankSolutionFragment fragment) {
        super(fragment.groupOrNum, fragment.pleaseSeleSub);
        this.fragment = fragment;
    }

    @Override
    FenLuAdapter adapter() {
        return fragment.fenluAdapter;
    }
}
