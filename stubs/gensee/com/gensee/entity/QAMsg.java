// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a QAMsg of a recording.
package com.gensee.entity;

public class QAMsg {
}
