/*
 * Mutable holder for two strings: the constructor sets both, and each can then be read or replaced
 * separately, with no null checks.
 */
package com.evdanix.solsatia.core.event;

public class TextPair {
    String first;
    String second;

    public TextPair(String first , String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
