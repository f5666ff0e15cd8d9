package com.example.uikit_lib.entity;

/**
 * The user's IM (NetEase Yunxin) account as the class service gives it (RestApi.getYxAccountByUserId); nothing reads its fields yet.
 */
public class ChatAccounts {
}
