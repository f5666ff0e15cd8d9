package com.evdanix.lorlevia.event;

import com.evdanix.notice.model.JpushMessageEntity;

/** A push notice arrived while the main screen is shown: the home tab shows it (jpush/DuiaJpushReceiver). */
public class JpushMessageEvent {
    private final JpushMessageEntity entity;

    public JpushMessageEvent(JpushMessageEntity entity) {
        this.entity = entity;
    }

    public JpushMessageEntity getEntity() {
        return entity;
    }
}
