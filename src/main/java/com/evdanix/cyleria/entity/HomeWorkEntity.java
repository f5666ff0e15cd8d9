package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * A lesson's homework, by chapter id, as the course view's schedule data hands it on
 * (TormeVelContract.CourseView.onDataLoaded); nothing reads its fields yet.
 */
public class HomeWorkEntity implements Serializable {
}
