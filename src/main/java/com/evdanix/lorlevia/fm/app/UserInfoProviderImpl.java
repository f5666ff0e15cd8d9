/*
 * Answers the chat SDK's user lookups for the signed-in user only. getUserInfo matches an account
 * against the current Users record, and notifier names come from the team cache for team sessions
 * or from getUserInfo otherwise. Avatars and team icons return null, and the default icon is a
 * drawable.
 */
package com.evdanix.lorlevia.fm.app;

import android.graphics.Bitmap;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Tells the chat SDK about users: the signed-in user by the app's record, team members by the team cache. */
class UserInfoProviderImpl implements UserInfoProvider {
    private final LorleVia app;

    UserInfoProviderImpl(LorleVia app) {
        this.app = app;
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        final Users user = app.queryCurrentUser();
        // The account is compared without regard to case against the id's decimal text, so user id
        // 1024 matches account "1024". A null account, no current user, or any other account gives
        // null.
        if (user == null || account == null || !account.equalsIgnoreCase(String.valueOf(user.getId()))) {
            return null;
        }
        // The returned object reads from the Users instance fetched here, so it reflects that
        // instance and not a later query.
        return new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return user.getUsername();
            }

            @Override
            public String getAvatar() {
                return user.getPicUrl();
            }
        };
    }

    @Override
    public int getDefaultIconResId() {
        return R.drawable.ic_stat_notify_msg;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        return null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            return TeamDataCache.getInstance().getTeamMemberDisplayName(sessionId, account);
        }
        // Outside team sessions, only the signed-in user's own account gets a name; every other
        // account yields null.
        UserInfo info = getUserInfo(account);
        return info == null ? null : info.getName();
    }

    @Override
    public Bitmap getTeamIcon(String teamId) {
        return null;
    }
}
