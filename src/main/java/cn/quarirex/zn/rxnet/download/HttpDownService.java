/*
 * Retrofit service that streams a file from an absolute URL. The given string is sent as the RANGE
 * header, so a download can resume partway.
 */
package cn.quarirex.zn.rxnet.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpDownService {
    /**
     * 下载大文件
     */
    @Streaming//特殊声明，用以处理大文件
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
