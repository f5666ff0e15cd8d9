/*
 * Switches a login TextView between an active and an inactive look, changing clickability, text
 * colour and background together.
 */
package duia.lorlevia.login.core.helper;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.helper.AppContext;

import duia.lorlevia.login.R;

/**
 * 描述: 登录UI样式设置
 */
public class LoginUISettingHelper {

    /**
     * Counterpart of setNoClick: this calls setClickable(true), so a view disabled earlier
     * becomes clickable again.
     */
    public static void setClick(TextView tvLogin){
        tvLogin.setClickable(true);
        tvLogin.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_ffffff));
        tvLogin.setBackgroundResource(R.drawable.shape_login_corner_point);
    }

    /**
     * Grey text and the plain corner background mark the disabled state. Setting a click listener
     * afterwards makes the view clickable again, because View.setOnClickListener turns clickable
     * on.
     */
    public static void setNoClick(TextView tvLogin){
        tvLogin.setClickable(false);
        tvLogin.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_999999));
        tvLogin.setBackgroundResource(R.drawable.shape_login_corner);
    }

}
