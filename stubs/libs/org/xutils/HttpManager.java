// Stand-in for xUtils3's HttpManager, written small from the app's one caller (utils/HttpUtil):
// GET/POST through okhttp3 (honouring api.base like the okhttputils stand-in), results on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpManager {

    HttpManager() {
    }

    /** Query and body string parameters both go into the query string. */
    public Callback.Cancelable get(RequestParams params, Callback.CommonCallback<String> callback) {
        HttpUrl.Builder u = OkHttpUtils.redirect(params.getUri()).newBuilder();
        for (Map.Entry<String, String> e : params.getQueryStringParams().entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return send(params, new Request.Builder().url(u.build()).get().build(), callback);
    }

    /** Body parameters as a form, or as multipart when a file was added. */
    public Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        HttpUrl.Builder u = OkHttpUtils.redirect(params.getUri()).newBuilder();
        for (Map.Entry<String, String> e : params.getQueryStringParams().entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        RequestBody body;
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                File f = e.getValue();
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            body = multi.build();
        }
        return send(params, new Request.Builder().url(u.build()).post(body).build(), callback);
    }

    private Callback.Cancelable send(RequestParams params, Request request, final Callback.CommonCallback<String> cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Set by whichever outcome is reported first: result, error or cancel.
        final AtomicBoolean done = new AtomicBoolean();
        final Call call = OkHttpUtils.getOkHttpClient().newBuilder()
                .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS).build().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done.compareAndSet(false, true)) return;
                        cb.onError(e, false);
                        cb.onFinished();
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body = null;
                IOException failure = null;
                try {
                    if (response.isSuccessful()) body = response.body().string();
                    else failure = new IOException("response code " + response.code());
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final IOException error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done.compareAndSet(false, true)) return;
                        if (error != null) {
                            cb.onError(error, false);
                        } else {
                            try {
                                cb.onSuccess(result);
                            } catch (Throwable t) {
                                // an exception thrown by onSuccess itself
                                cb.onError(t, true);
                            }
                        }
                        cb.onFinished();
                    }
                });
            }
        });
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                if (!done.compareAndSet(false, true)) return;
                call.cancel();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onCancelled(new Callback.CancelledException("cancelled by user"));
                        cb.onFinished();
                    }
                });
            }
        };
    }
}
