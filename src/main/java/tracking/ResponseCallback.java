/*
 * Base Retrofit callback that turns failures and non-success replies into toast messages and
 * routes outcomes to subclass hooks. Transport failures pick a message by connectivity; replies
 * are treated as ApiResponse and checked against its success code.
 */
package tracking;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.tongji.R;

import com.evdanix.library.duia_utils.NetworkUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    private Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (!NetworkUtils2.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.net_error_tip), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.data_error_tip), Toast.LENGTH_SHORT).show();
        }
        onFinish();

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // An empty body gets the data-error toast and onFinish only.
        if (response.body() == null) {
            Toast.makeText(context, context.getString(R.string.data_error_tip), Toast.LENGTH_SHORT).show();

            onFinish();
        } else {
            // Precondition: T must be an ApiResponse type, or this cast throws.
            ApiResponse apiResponse = (ApiResponse) response.body();
            if (apiResponse.getCode() != ApiResponse.SUCCESS_CODE) {
                Toast.makeText(context, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // onFinish runs before onBusinessError, and only the success path skips onFinish,
                // so onSuccess must do any finishing itself.
                onFinish();
                onBusinessError(response.body());
                return;
            }
            onSuccess(response.body());
        }
    }

    public abstract void onSuccess(T responseBody);

    public void onBusinessError(T responseBody) {

    }

    public abstract void onFinish();
}
