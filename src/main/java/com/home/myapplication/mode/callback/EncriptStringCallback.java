/*
 * OkGo string callback that, in onStart, adds auth headers and common device parameters, then
 * signs the parameters; because sign runs last, the signature covers every URL parameter present
 * at that point, the timestamp included.
 */
package com.home.myapplication.mode.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.utils.ChannelUtil;
import com.home.myapplication.utils.EncryptionUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * des: 加密OkGo回调
 */
public abstract class EncriptStringCallback extends StringCallback {
    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        request.headers("X-AUTH-CID",Constant.XAUTHCID);
        // The token header is sent only when a token is set.
        if(!TextUtils.isEmpty(Constant.TOKEN)) {
            request.headers("X-AUTH-TOKEN",Constant.TOKEN);
        }
        request.params("device_id", Constant.MIMEI);//设备号
        request.params("version", AppUtils.getAppVersionName());//版本
        request.params("system_channel", ChannelUtil.getChannel(App.mContext));//渠道
        request.params("device_type","android");//设备类型
        // Makes the signed text differ on every request.
        request.params("timestamp", String.valueOf(System.currentTimeMillis()));//毫秒级时间戳
        sign(request,request.getParams());
    }

    /**
     * 关于参数签名>===========================================================================================================
     */
    public void sign(Request request, HttpParams params){
        // Without a method or URL, no signature parameter is added.
        if (request==null)return;
        if (request.getMethod()==null)return;
        if (request.getUrl()==null)return;

        String reqMethod = request.getMethod().toString().toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(reqMethod + "&");

        // Ascending key order makes the signed text independent of the order parameters were
        // added.
        Map<String, String> mapTree = new TreeMap<>(new Comparator<String>(){
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // Only URL parameters are read; headers are not part of the signature.
        Iterator iters = params.urlParamsMap.entrySet().iterator();
        Map.Entry entry;
        while (iters.hasNext()) {
            entry = (Map.Entry) iters.next();
            // Only a key's first value is signed.
            List valueList = (List) entry.getValue();
            mapTree.put((String)entry.getKey(),valueList.get(0).toString());
        }

        for(Map.Entry entry2 :mapTree.entrySet()){
            // Example: GET with a=1 and b=2 builds "GET&a1b2&" plus the fixed suffix, and its MD5
            // becomes the signature.
            sb.append(entry2.getKey().toString()+ entry2.getValue().toString());
        }
        sb.append("&");
        sb.append("YOUR_SIGN_SECRET");
        // Added after the string is built, so the signature never signs itself.
        params.put("signature", EncryptionUtil.md5(sb.toString()));//MD5

    }
    /**
     * 关于参数签名END<===========================================================================================================
     */

}
