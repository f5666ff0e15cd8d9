/*
 * Orders users by request time ascending, parsing each time string as a double and dropping its
 * fraction before subtracting.
 */
package com.bokecc.ccsskt.example.util;

import com.bokecc.sskt.bean.User;

import java.util.Comparator;

public class UserComparator implements Comparator<User> {
    @Override
    public int compare(User user1, User user2) {
        long time1 = (long) Double.parseDouble(user1.getRequestTime());
        long time2 = (long) Double.parseDouble(user2.getRequestTime());
        return (int) (time1 - time2);
    }
}
