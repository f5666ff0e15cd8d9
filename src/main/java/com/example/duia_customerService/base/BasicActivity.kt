/*
 * Abstract base activity combining RxLifecycle-aware AppCompat support with the IView contract.
 */
package com.example.duia_customerService.base

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class BasicActivity : RxAppCompatActivity(), IView
