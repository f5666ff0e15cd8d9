/*
 * Compares two answer lists by joining each list's strings in order and testing the results for
 * equality, so ["ab"] equals ["a","b"] but ["b","a"] does not.
 */
package com.evdanix.qbank.utils

object AnswerComparator {
    fun matchesAnswers(answers: List<String>, useranswers: List<String>): Boolean {
        val answersBuilder = StringBuilder()
        for (s in answers) {
            answersBuilder.append(s)
        }

        val userAnswersBuilder = StringBuilder()
        for (s in useranswers) {
            userAnswersBuilder.append(s)
        }

        return answersBuilder.toString() == userAnswersBuilder.toString()
    }
}
