// Stand-in for the Gensee live SDK (not served): an entity a live room reports (LiveInfo); no room is joined here.
package com.gensee.entity;

public class LiveInfo {
}
