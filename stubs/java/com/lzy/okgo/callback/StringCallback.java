/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.callback;

import java.io.IOException;

/**
 * 响应体按字符串返回
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
