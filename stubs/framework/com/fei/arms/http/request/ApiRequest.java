// Stand-in replacement of the missing com.fei.arms framework part: builder and executor of an API request.
package com.fei.arms.http.request;

import com.fei.arms.http.HttpManager;
import com.fei.arms.http.callback.BeforeRequestCallback;
import com.fei.arms.http.callback.ProgressResponseCallBack;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.model.HttpParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST to base URL + path carrying the common headers, the common params and then its own
 * params. The response envelope {"code":0,"msg":"","data":{...}} yields data; any other code
 * fails with ApiException(msg); network and parse failures reach the subscriber as they are
 * (BaseSubscriber wraps them).
 */
public abstract class ApiRequest<R extends ApiRequest<R>> extends BaseBodyRequest<R> {
    private static final Gson GSON = new Gson();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private BeforeRequestCallback callback;

    public ApiRequest(String url) {
        this.url = url;
    }

    /** A null value is not sent; a repeated key replaces the earlier value. */
    @SuppressWarnings("unchecked")
    public R params(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            for (Map.Entry<String, String> entry : httpParams.values.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R setCallback(BeforeRequestCallback callback) {
        this.callback = callback;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFile(String key, File file, ProgressResponseCallBack callback) {
        files.add(new FilePart(key, file, callback));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R setUploadType(UploadType type) {
        this.uploadType = type;
        return (R) this;
    }

    public <T> Observable<T> execute(Class<T> cls) {
        return call(cls);
    }

    /**
     * Cold: each subscription runs the callback, sends the request on the io scheduler and
     * delivers on the main thread. Object as the type emits the JSON text of data ("{}" when
     * data is null or absent); other types get the instance Gson builds from {} then.
     */
    protected <T> Observable<T> call(final Type type) {
        return Observable.<T>fromCallable(() -> send(type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private <T> T send(Type type) throws Exception {
        callback.beforeRequest(this);
        HttpManager manager = HttpManager.getInstance();
        Map<String, String> fields = new LinkedHashMap<>(manager.getCommonParams().values);
        fields.putAll(params);
        Request.Builder builder = new Request.Builder().url(manager.getBaseUrl() + url).post(createBody(fields));
        for (Map.Entry<String, String> header : manager.getCommonHeaders().values.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        String body;
        try (Response response = manager.getOkHttpClient().newCall(builder.build()).execute()) {
            body = response.body().string();
            if (!response.isSuccessful()) {
                throw new ApiException(-1, "HTTP " + response.code() + " " + response.message());
            }
        }
        JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            JsonElement msg = envelope.get("msg");
            throw new ApiException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            data = new JsonObject();
        }
        if (type == Object.class) {
            return (T) data.toString();
        }
        return GSON.fromJson(data, type);
    }
}
