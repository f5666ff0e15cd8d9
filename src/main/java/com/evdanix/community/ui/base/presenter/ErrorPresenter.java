/*
 * Keeps the ErrorView given at construction; it defines no other behaviour.
 */
package com.evdanix.community.ui.base.presenter;

import com.evdanix.community.ui.base.view.ErrorView;

public class ErrorPresenter {
    private ErrorView view;

    public ErrorPresenter(ErrorView view) {
        this.view = view;
    }
}
