package com.evdanix.qbank.question_bank.url;

import android.net.Uri;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The address a question's analysis video is played from: an address is kept, a bare video path is one on
 * the question bank's server; no video gives "".
 */
public final class PlayUrlBuilder {
    private PlayUrlBuilder() {
    }

    public static String build(String videoId) {
        if (videoId == null || videoId.trim().isEmpty()) {
            return "";
        }
        String id = videoId.trim();
        return Uri.parse(id).getScheme() != null ? id : QBankApiClient.BASE_URL + id.replaceFirst("^/+", "");
    }
}
