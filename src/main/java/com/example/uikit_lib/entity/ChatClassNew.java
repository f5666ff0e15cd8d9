package com.example.uikit_lib.entity;

/**
 * The class's chat room as the class service gives it (RestApi.getClassChatNew); nothing reads its fields yet.
 */
public class ChatClassNew {
}
