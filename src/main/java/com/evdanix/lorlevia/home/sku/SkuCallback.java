package com.evdanix.lorlevia.home.sku;

/**
 * What the home page's presenter ({@code IHomeContract.HomePresenter}) reports a sku check or action back
 * through. No caller in the tree calls a member of it.
 */
public interface SkuCallback {
}
