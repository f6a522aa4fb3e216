/*
 * Uploads the status updates queued in SharedPreferencesApp, one multipart POST each, on the
 * IntentService worker thread. onHandleIntent walks a copy of the queue and calls submitData for
 * each entry. submitData builds a form from the stored employee id, the update fields and an
 * optional PNG, runs the request synchronously, and hands the body to handleUpdateApiResponse.
 * That method drops the queued entry when the server reports 200, and posts toasts to the main
 * looper because they must be shown from a looper thread.
 */
package vmax.com.emplogin.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.bean.UpdateBean;
import vmax.com.emplogin.response.UpdateResponse;
import vmax.com.emplogin.utils.Constant;
import vmax.com.emplogin.view.ComplaintDetailsActivity;

public class ImageUploadIntentService extends IntentService {
    ComplaintDetailsActivity complaintDetailsActivity = new ComplaintDetailsActivity();

    /**
     * IntentService needs a name for its worker thread, and the class name is passed.
     */
    public ImageUploadIntentService() {
        super(ImageUploadIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        ArrayList<UpdateBean> updateBeanArrayList = SharedPreferencesApp.getInstance().getUpdateBeanArrayList();
        // A null or empty queue means there is nothing to upload.
        if (updateBeanArrayList != null && updateBeanArrayList.size() > 0) {
            for (UpdateBean updateBean : new ArrayList<>(updateBeanArrayList)) {
                submitData(updateBean, updateBeanArrayList.indexOf(updateBean));
            }
        }
    }

    /**
     * Blocks until the server answers, which is fine because it is called from onHandleIntent off
     * the main thread. Any failure, including a non-2xx status, is caught and printed, and the
     * entry is removed only from handleUpdateApiResponse, so a failed upload stays queued for the
     * next run.
     */
    public void submitData(UpdateBean updateBean, int index) {
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        try {
            // Falls back to "-1" when no user id was stored, and the form is still sent with that
            // value.
            String userId = SharedPreferencesApp.getSharedPreferences()
                    .getString(Constant.PrefKey.USER_ID, "-1");

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            // add parameters
            builder.addFormDataPart(Constant.ApiParams.PARAMS_EMP_ID, userId);
            builder.addFormDataPart(Constant.ApiParams.PARAMS_COMPLAIN_NO, updateBean.getComplaintNo());
            builder.addFormDataPart(Constant.ApiParams.PARAMS_UPDATE_STATUS, updateBean.getUpdateStatus());
            builder.addFormDataPart(Constant.ApiParams.PARAMS_UPDATE_DATE, updateBean.getUpdateStatusDate());
            builder.addFormDataPart(Constant.ApiParams.PARAMS_LATITUDE, updateBean.getLat() + "");
            builder.addFormDataPart(Constant.ApiParams.PARAMS_LONGITUDE, updateBean.getLan() + "");
            builder.addFormDataPart(Constant.ApiParams.PARAMS_REMARK, updateBean.getRemarks());

            // The status_pic part is added only when an image is set; otherwise the update goes up
            // as text fields alone.
            if (updateBean.getImageFile() != null) {
                builder.addFormDataPart("status_pic", updateBean.getImageFile(),
                        RequestBody.create(MEDIA_TYPE_PNG, updateBean.getImageFile()));
            }
            RequestBody requestBody = builder.build();
            Log.e("update with image url", Constant.SERVER_URL + Constant.MethodName.METHOD_UPDATE_WITH_IMAGE + " " + updateBean.getImageFile());
            Request requestNew = new Request.Builder()
                    .url(Constant.SERVER_URL + Constant.MethodName.METHOD_UPDATE_WITH_IMAGE)
                    .post(requestBody)
                    .build();
            // Each upload builds a new client from the builder that SharedPreferencesApp returns.
            Call call = SharedPreferencesApp.createOkHttpClient()
                    .build().newCall(requestNew);
            Response response = call.execute();
            // Closing before throwing releases the connection. The IOException is then caught
            // below, so a non-2xx reply only gets logged.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            // body().string() reads the whole reply into memory and closes the body.
            handleUpdateApiResponse(response.body().string(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses the reply into UpdateResponse. A status_code of "200" (case ignored) removes the
     * entry at position from the stored queue and, if a description came back, toasts it. Any
     * other code leaves the entry so a later run sends it again. A parse error or a missing
     * status_code throws into the catch, which shows the generic error toast.
     */
    public void handleUpdateApiResponse(String response, int position) {
        try {
            UpdateResponse updateResponse = new Gson().fromJson(response, UpdateResponse.class);
            // Gson yields null for an empty body, which skips all handling without a toast.
            if (updateResponse != null) {
                if (updateResponse.status_code.equalsIgnoreCase("200")) {
                    SharedPreferencesApp.getInstance().removeDataInUpdateList(position);

                    if (updateResponse.status_desc != null)
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "responce" + updateResponse.status_desc, Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            }

        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.alert_response_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
