package com.example.duia.olqbank.utils;

import java.util.HashSet;

/**
 * Reads a stored choice answer: the letters of the chosen options, "A" for the first, "AC" for the
 * first and the third (a true/false title stores "A" for true, "B" for false).
 */
public final class AnswerParser {
    private AnswerParser() {
    }

    /** The index of the chosen option, -1 for none. */
    public static int parseSingleChoice(String answer) {
        HashSet<Integer> indices = parseMultipleChoice(answer);
        return indices.isEmpty() ? -1 : indices.iterator().next();
    }

    public static int parseJudgment(String answer) {
        return parseSingleChoice(answer);
    }

    /** The indices of the chosen options. */
    public static HashSet<Integer> parseMultipleChoice(String answer) {
        HashSet<Integer> indices = new HashSet<Integer>();
        if (answer != null) {
            for (char c : answer.trim().toUpperCase().toCharArray()) {
                if (c >= 'A' && c <= 'Z') {
                    indices.add(c - 'A');
                }
            }
        }
        return indices;
    }

    /** The letters of the indices in order, e.g. {2, 0} is "AC". */
    public static String toAnswer(Iterable<Integer> indices) {
        boolean[] chosen = new boolean[26];
        for (Integer i : indices) {
            chosen[i] = true;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chosen.length; i++) {
            if (chosen[i]) {
                sb.append((char) ('A' + i));
            }
        }
        return sb.toString();
    }
}
