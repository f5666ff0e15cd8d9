package com.evdanix.posters.model

import java.io.Serializable

/**
 * An ad poster (splash page, banner, notice or pop-up) as the advert service sends it. type 1 jumps into the
 * app (the app's poster receiver decides where, from jumpType and jumpParam), type 2 is a web page at jumpParam
 * (jumpType 22 through the agent page). loginStatus 1 shows it only to logged-out users, 2 only to logged-in
 * ones. position is where the app showed it (the banner position, -2 a notice, -3 a video page). A pop-up notice
 * shows only while expires is 1 (not expired) and pushType is set (not 0).
 */
class PosterBean : Serializable {
    var id: Int = 0
    var appAdManageId: Int = 0
    var title: String? = null
    var imgUrl: String? = null
    var type: Int = 0
    var jumpType: Int = 0
    var jumpParam: String? = null
    var loginStatus: Int = 0
    var position: Int = 0
    var expires: Int = 0
    var pushType: Int = 0
}
