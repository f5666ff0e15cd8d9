// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a recording's details.
package com.gensee.entity;

public class VodObject {
}
