/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: what
 * a group of expectations (core.ExpectAnimManager) is made with to place its view; the rotation expectations
 * (app/animation/rotation) read nothing of it.
 */
package com.github.florent37.expectanim;

public class ViewCalculator {
}
