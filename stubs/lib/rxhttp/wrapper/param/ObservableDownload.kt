// Stand-in for RxHttp's download Observable (body written to a file, progress reported on the main thread).
package rxhttp.wrapper.param

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.entity.Progress

/**
 * Emits the file path once the body is written. Runs the call on an io thread and delivers
 * progress, the path and errors on the main thread, in that order.
 */
class ObservableDownload internal constructor(
    private val rxHttp: RxHttp,
    private val path: String,
) : Observable<String>() {

    override fun subscribeActual(observer: Observer<in String>) {
        download(null).subscribe(observer)
    }

    fun onMainProgress(progress: (Progress) -> Unit): Observable<String> = download(progress)

    private fun download(onProgress: ((Progress) -> Unit)?): Observable<String> =
        Observable.create<Any> { emitter ->
            val file = File(path)
            try {
                val call = rxHttp.newCall()
                emitter.setCancellable(call::cancel)
                call.execute().use { response ->
                    val body = OkHttpCompat.throwIfFail(response)
                    val total = body.contentLength()
                    file.parentFile?.mkdirs()
                    var done = 0L
                    var percent = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // Only changes of a whole percent are sent, so the main thread is not flooded.
                                val now = if (total > 0) (done * 100 / total).toInt().coerceAtMost(100) else 0
                                if (now != percent && total > 0) {
                                    percent = now
                                    emitter.onNext(Progress(now))
                                }
                            }
                        }
                    }
                    if (percent != 100) emitter.onNext(Progress(100))
                }
                emitter.onNext(path)
                emitter.onComplete()
            } catch (e: Exception) {
                file.delete()
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (it is Progress) onProgress?.invoke(it) }
            .ofType(String::class.java)
}
