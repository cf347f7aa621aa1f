/*
 * Callback for download progress: bytes read so far against total length.
 */
package cn.mivarex.jkom.retrofit;

/**
 * 响应读取进度的监听接口
 */
public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);

}
