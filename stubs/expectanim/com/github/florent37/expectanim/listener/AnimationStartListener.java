/*
 * Stand-in for the ExpectAnim library's AnimationStartListener, which is not served.
 */
package com.github.florent37.expectanim.listener;

import com.github.florent37.expectanim.ExpectAnim;

public interface AnimationStartListener {
    void onAnimationStart(ExpectAnim expectAnim);
}
