package com.evdanix.qbank.bean;

/**
 * The empty data of an answer that only says whether a change was made.
 */
public class EmptyVo {
}
