// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a room member, as the routine layer reports it.
package com.gensee.routine;

public class UserInfo {
}
