// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh, not served), how a header moves as it is
// pulled, under its shrunk names: a = the style's number, d..h = Translate, FixedBehind, FixedFront, MatchLayout,
// Scale, i = all styles by number.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle d = new SpinnerStyle(0);
    public static final SpinnerStyle e = new SpinnerStyle(1);
    public static final SpinnerStyle f = new SpinnerStyle(2);
    public static final SpinnerStyle g = new SpinnerStyle(3);
    public static final SpinnerStyle h = new SpinnerStyle(4);
    public static final SpinnerStyle[] i = {d, e, f, g, h};

    public final int a;

    private SpinnerStyle(int number) {
        this.a = number;
    }
}
