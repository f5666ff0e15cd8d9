// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): what the kit asks the app about contacts.
package com.netease.nim.uikit.contact;

public interface ContactProvider {
}
