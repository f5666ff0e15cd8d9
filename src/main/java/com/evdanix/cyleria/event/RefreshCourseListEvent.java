package com.evdanix.cyleria.event;

import java.io.Serializable;

public class RefreshCourseListEvent implements Serializable {
}
