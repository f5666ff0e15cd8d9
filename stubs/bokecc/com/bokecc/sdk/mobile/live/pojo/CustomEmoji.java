// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): one custom chat emoji: its name
// and its picture (an address, or the local file once fetched).
package com.bokecc.sdk.mobile.live.pojo;

public class CustomEmoji {

    private String name;
    private String img;

    public CustomEmoji(String name, String img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
