/*
 * Callback for upload progress: bytes written so far against total length.
 */
package cn.mivarex.jkom.retrofit;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
