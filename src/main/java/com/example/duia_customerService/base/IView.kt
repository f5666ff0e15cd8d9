package com.example.duia_customerService.base

/**
 * A screen a presenter attaches to.
 */
interface IView
