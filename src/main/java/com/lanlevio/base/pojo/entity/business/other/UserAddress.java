package com.lanlevio.base.pojo.entity.business.other;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Table;

/** A delivery address of the user, as the server lists them; the list is stored whole. */
@Table(name = "UserAddress")
public class UserAddress extends BaseEntityNoAuto {
}
