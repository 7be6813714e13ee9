// Stand-in replacement of the missing com.fei.arms framework part: POST body of a request (form, or multipart with files).
package com.fei.arms.http.request;

import com.fei.arms.http.callback.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;

public abstract class BaseBodyRequest<R> {
    /** PART sends the params and the added files as multipart/form-data. */
    public enum UploadType {
        PART
    }

    protected final List<FilePart> files = new ArrayList<>();
    protected UploadType uploadType;

    /** Multipart when files were added with UploadType.PART, else an url-encoded form. */
    protected RequestBody createBody(Map<String, String> fields) {
        if (uploadType == UploadType.PART && !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : fields.entrySet()) {
                builder.addFormDataPart(field.getKey(), field.getValue());
            }
            for (FilePart part : files) {
                builder.addFormDataPart(part.key, part.file.getName(), new ProgressBody(part));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            builder.add(field.getKey(), field.getValue());
        }
        return builder.build();
    }

    protected static class FilePart {
        final String key;
        final File file;
        final ProgressResponseCallBack callback;

        FilePart(String key, File file, ProgressResponseCallBack callback) {
            this.key = key;
            this.file = file;
            this.callback = callback;
        }
    }

    /** A file body that reports the bytes written to its callback. */
    private static class ProgressBody extends RequestBody {
        private final FilePart part;
        private final RequestBody body;

        ProgressBody(FilePart part) {
            this.part = part;
            this.body = RequestBody.create(MediaType.get("application/octet-stream"), part.file);
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    part.callback.onResponseProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
