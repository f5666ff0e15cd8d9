package com.example.duia_customerService.base

/**
 * A presenter bound to one view between onAttach and onDetach.
 */
interface IPresenter<V : IView> {
    fun onAttach(view: V)
    fun onDetach()
}
