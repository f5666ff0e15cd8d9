package com.evdanix.duiba.luntan.forumhome.view

/** A screen hosting the forum home that handles the home's back icon itself. */
interface OnForumHomeFragmentClickBackListener {
    fun onClickBack()
}
