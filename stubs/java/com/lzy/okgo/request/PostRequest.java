/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * POST：参数作为表单提交
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                bodyBuilder.add(entry.getKey(), value);
            }
        }
        // Always a form body; OkGo sends multipart when files are added or isMultipart is set.
        return new okhttp3.Request.Builder().url(url).headers(buildHeaders()).post(bodyBuilder.build()).build();
    }
}
