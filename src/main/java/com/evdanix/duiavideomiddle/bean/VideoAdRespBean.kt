package com.evdanix.duiavideomiddle.bean

/** Answer type of a VideoService endpoint; no job reached so far reads its fields. */
class VideoAdRespBean
