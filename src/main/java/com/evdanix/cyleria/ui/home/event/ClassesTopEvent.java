/*
 * An empty serializable event with no fields, so its class is all it carries.
 */
package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

public class ClassesTopEvent implements Serializable {
}
