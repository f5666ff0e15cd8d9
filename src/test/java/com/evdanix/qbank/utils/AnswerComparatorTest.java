/*
 * Pins AnswerComparator.INSTANCE.matchesAnswers on lists of option letters. Two equal lists in the
 * same order match. A different option, a list with an extra letter, or a non-empty list against
 * an empty one do not match.
 */
package com.evdanix.qbank.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The rule the answer page marks a choice question right or wrong by. */
public class AnswerComparatorTest {

    @Test
    public void theRightOptionsInTheirOrderMatch() {
        assertTrue(AnswerComparator.INSTANCE.matchesAnswers(Arrays.asList("A", "C"), Arrays.asList("A", "C")));
    }

    @Test
    public void anotherOptionOrAMissingOneDoesNot() {
        assertFalse(AnswerComparator.INSTANCE.matchesAnswers(Arrays.asList("B"), Arrays.asList("A")));
        // Both lists start with A, but only the first holds C, so a shared first letter alone does
        // not make a match.
        assertFalse(AnswerComparator.INSTANCE.matchesAnswers(Arrays.asList("A", "C"), Collections.singletonList("A")));
        assertFalse(AnswerComparator.INSTANCE.matchesAnswers(Arrays.asList("A"), Collections.<String>emptyList()));
    }
}
