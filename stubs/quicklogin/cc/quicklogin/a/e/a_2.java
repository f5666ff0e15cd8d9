// Stand-in for the quick-login SDK's token result under its shrunk name (cc.quicklogin, not served):
// what TokenCallback.onTokenSuccess receives; nothing in the tree reads it.
package cc.quicklogin.a.e;

public class a_2 {
}
