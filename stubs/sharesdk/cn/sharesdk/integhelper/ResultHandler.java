// Stand-in for the part of ShareSDK's integration helper (a desktop tool, not served) that the tree lacks: the
// handler the helper's window hands the user's choices to.
package cn.sharesdk.integhelper;

public interface ResultHandler {
    void onResult(String projName, String pkgName, boolean integOks, boolean[] plats);
}
