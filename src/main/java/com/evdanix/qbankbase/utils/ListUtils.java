package com.evdanix.qbankbase.utils;

import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the older question bank's answer screens.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The list as an ArrayList (the same one when it is one already); null stays null. */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        if (list == null || list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        return new ArrayList<>(list);
    }

    /** New answers with the same texts, so editing them leaves the given ones alone; null stays null. */
    public static List<Title.Answer> deepCopy(List<Title.Answer> answers) {
        if (answers == null) {
            return null;
        }
        ArrayList<Title.Answer> copy = new ArrayList<>();
        for (Title.Answer answer : answers) {
            Title.Answer a = null;
            if (answer != null) {
                a = new Title.Answer();
                a.setAnswer(answer.getAnswer());
            }
            copy.add(a);
        }
        return copy;
    }

    /** A matching question's paragraph label as its check box shows it: trimmed, "" for none. */
    public static String formatOption(String option) {
        return option == null ? "" : option.trim();
    }

    public static List<Title.Answer> copy(List<Title.Answer> answers) {
        return deepCopy(answers);
    }
}
