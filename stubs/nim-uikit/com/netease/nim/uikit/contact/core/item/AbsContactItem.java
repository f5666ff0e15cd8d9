// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): one row of a contact list, by its item type.
package com.netease.nim.uikit.contact.core.item;

public abstract class AbsContactItem {
}
