/*
 * Declares an empty serializable bean with no fields or methods.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class ClassLittleInfo implements Serializable {
}
