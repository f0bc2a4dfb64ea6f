// Stand-in for RxHttp's TypeParser (a response parser that knows its target types).
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

abstract class TypeParser<T> {
    protected val types: Array<Type>

    /** Takes the target types from the subclass's generic superclass, e.g. `object : Parser<Foo>() {}`. */
    protected constructor() {
        val superclass = javaClass.genericSuperclass
        require(superclass is ParameterizedType) { "Missing type parameter on ${javaClass.name}" }
        types = superclass.actualTypeArguments
    }

    protected constructor(vararg types: Type) {
        this.types = arrayOf(*types)
    }

    @Throws(IOException::class)
    abstract fun onParse(response: Response): T
}
