// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a document shown in a room or recording.
package com.gensee.entity;

public class DocInfo {
}
