// Stand-in for RxHttp's download progress entity.
package rxhttp.wrapper.entity

/** Download progress in percent, 0..100. */
class Progress(val progress: Int)
