/*
 * Empty base model; presenters create their model subclass reflectively through its no-argument
 * constructor.
 */
package com.megvii.lv5.sdk.base;

public class DetectBaseModel {
    public DetectBaseModel() {
    }

}
