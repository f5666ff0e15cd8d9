/*
 * Asks for a Weixin ID in a centred dialog. On the finish button it validates the ID, hands it to
 * the OnInputWeixin listener and stores it through SharedPrefsHelper. A back press closes the
 * dialog but an outside touch does not. The listener must be set with setOnInputWxFinishi
 * beforehand, since without one a click does nothing, not even validation.
 */
package duia.lorlevia.login.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import duia.lorlevia.login.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PerfectWeixinDialog extends BaseDialogHelper implements View.OnClickListener{

    private OnInputWeixin mOnInputWeixin;
    private EditText mGetWeixinNumber;
    private Activity mContext;

    public static PerfectWeixinDialog getInstance() {
        PerfectWeixinDialog dialog = new PerfectWeixinDialog();
        dialog.setCanceledBack(true);
        dialog.setWidth(0.8f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_perfect_weixin, container, false);
    }

    /**
     * Each read trims the text and then strips all spaces, so " ab cd ef " becomes "abcdef".
     * onClick calls it again for every check, and all checks see the same cleaned text.
     */
    private String getWeixinNumber() {
        return mGetWeixinNumber.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        mGetWeixinNumber = view.findViewById(R.id.et_getWeixin_number);
        TextView tv_finishi_register = view.findViewById(R.id.tv_finish_register);
        tv_finishi_register.setOnClickListener(this);
    }


    //判断首字符是否是数字
    public static boolean isStartWithNumber(String number) {
        // The argument must be non-empty because charAt(0) is read. The one-character string
        // matches only when it is a digit, so "1abc" gives true and "a123" gives false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(number.charAt(0) + "");
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    // 判断是否包含字母
    private boolean ContainsStr(String text) {
        // Matches when the text holds at least one ASCII letter anywhere, so "12a45" gives true
        // and "123456" gives false.
        String regex = ".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish_register) {
                if (mOnInputWeixin != null) {
                    // Rejects input that is empty, starts with a digit yet contains a letter,
                    // starts with '-' or '_', or is shorter than six characters. The empty test
                    // comes first, so the later charAt and substring calls never see an empty
                    // string. For example, "1abcdef" and "abc" are refused while "123456" passes.
                    if (TextUtils.isEmpty(getWeixinNumber()) || (isStartWithNumber(getWeixinNumber()) && ContainsStr(getWeixinNumber()))
                            || TextUtils.isEmpty(getWeixinNumber()) || getWeixinNumber().substring(0, 1).equalsIgnoreCase("-")
                            || getWeixinNumber().substring(0, 1).equalsIgnoreCase("_") || getWeixinNumber().length() < 6) {
                        ToastUtils2.showMessage("请输入正确的微信号");
                        return;
                    }
                    // Length is at least six here, so substring(0, 4) stays in range. A wxid
                    // prefix in any letter case, such as "WXID_ab", is refused with its own
                    // message.
                    if (getWeixinNumber().substring(0, 4).equalsIgnoreCase("wxid")) {
                        ToastUtils2.showMessage("不支持原始微信号，请输入手机号");
                        return;
                    }
                    // The value goes to the listener and is stored through SharedPrefsHelper
                    // before the dialog closes.
                    mOnInputWeixin.inPutWeixin(getWeixinNumber());
                    SharedPrefsHelper.setWeixin(getWeixinNumber());
                    dismiss();
                }
        }
    }

    /**
     * Receives the cleaned ID only after it passes every check, and before the dialog is
     * dismissed.
     */
    public interface OnInputWeixin {
        void inPutWeixin(String wexin);
    }

    public void setOnInputWxFinishi(OnInputWeixin onInputWxFinishi) {
        this.mOnInputWeixin = onInputWxFinishi;
    }
}
