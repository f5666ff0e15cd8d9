/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: the
 * shrunk base of one expectation that a group of expectations (b_2) reads (app/animation/rotation's
 * RotationSource extends it).
 */
package com.github.florent37.expectanim.core;

public abstract class a_2 {
}
