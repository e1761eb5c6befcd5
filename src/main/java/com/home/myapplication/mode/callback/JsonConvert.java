/*
 * OkGo callback that parses the OkHttp response with Gson into the wrapper type given to the
 * constructor. convertResponse chooses SimpleResponse or HttpResponse by the type's first
 * argument. On code 401 outside the login screen it removes the saved token, clears
 * Constant.TOKEN, opens LoginActivity and toasts the server message.
 */
package com.home.myapplication.mode.callback;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.activity.LoginActivity;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * des:==============请求返回统一解析==============
 *      返回401时清除token并跳转登录页
 *
 * 解析处理成需要的格式.
 */
public class JsonConvert<T> extends AbsCallback<T> {

    /**
     * Must be parameterized, or convertResponse throws.
     */
    private Type mType;

    public JsonConvert(Type type) {
        mType = type;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {

    }

    @Override
    public T convertResponse(okhttp3.Response response) {
        if (!(mType instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写参数");
        }

        // For HttpResponse<BookShelfBean> this is BookShelfBean.
        Type type = ((ParameterizedType) mType).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        // No body yields null.
        if (body == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // A Void argument means the reply carries no data, so it is read as SimpleResponse.
        if (type == Void.class) {
            SimpleResponse simpleResponse = gson.fromJson(jsonReader, mType);
            if (simpleResponse.getCode() == 401) {
                // Skipped when login is already on top, so repeated 401s do not stack login
                // screens.
                if(!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
                    SPUtils.getInstance().remove("token");
                    Constant.TOKEN="";
                    // NEW_TASK is required because an application context, not an activity, starts
                    // the screen.
                    App.mContext.startActivity(new Intent(App.mContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ToastUtils.showShort(simpleResponse.getMsg());
                }
            }
            // The reader consumed the body, so the response is closed before returning.
            response.close();
            return (T)simpleResponse;
        } else {
            HttpResponse httpResponse = gson.fromJson(jsonReader, mType);
            if (httpResponse.getCode() == 401) {
                    if(!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
                        SPUtils.getInstance().remove("token");
                        Constant.TOKEN="";
                        App.mContext.startActivity(new Intent(App.mContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ToastUtils.showShort(httpResponse.getMsg());
                    }
            }
            response.close();
            return (T) httpResponse;
        }
    }
}
