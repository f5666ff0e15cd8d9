/*
 * Abstract base fragment combining RxLifecycle-aware fragment support with the IView contract.
 */
package com.example.duia_customerService.base

import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BasicFragment : RxFragment(), IView {
}
