/*
 * Decompresses gzip response bodies in the OkHttp chain. After the request proceeds, a response
 * whose Content-Encoding header is exactly gzip gets a new body that reads its original source
 * through a GzipSource, so callers see plain bytes. Decompression happens lazily as that body is
 * read, and other responses pass through unchanged.
 */
package lt.aldeto.libraries.catalogapi.api

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.BufferedSource
import okio.GzipSource
import okio.Okio

class UnzippingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return unzip(response)
    }

    private fun unzip(response: Response): Response {
        if (response.body() == null){
            return response
        }

        //check if we have gzip response
        val contentEncoding = response.headers()["Content-Encoding"]

        //this is used to decompress gzipped responses
        if (contentEncoding != null && contentEncoding == "gzip") {
            val contentLength: Long = response.body()!!.contentLength()

            val responseBody: ResponseBody = response.body()!!
            val source: BufferedSource = responseBody.source()
            val gzipSource = GzipSource(source)
            val bufferedGzipSource: BufferedSource = Okio.buffer(gzipSource)

            val strippedHeaders: Headers = response.headers().newBuilder().build()
            // Status and headers are kept as they were; only the body is replaced.
            return response.newBuilder()
                .headers(strippedHeaders)
                .body(RealResponseBody(response.body()!!.contentType().toString(), contentLength, bufferedGzipSource))
                .build()
        }

        return response
    }
}
