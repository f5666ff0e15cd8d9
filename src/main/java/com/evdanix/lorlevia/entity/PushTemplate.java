package com.evdanix.lorlevia.entity;

import java.util.Map;

/** The body of a WeChat template message the app asks WeChat to send the user (serialized as JSON). */
public class PushTemplate {
    public String touser;
    public String template_id;
    public String url;
    public Map<String, Object> data;
}
