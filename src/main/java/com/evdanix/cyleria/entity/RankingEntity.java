/*
 * Empty serializable type with no fields or methods; it carries nothing.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class RankingEntity implements Serializable {
}
