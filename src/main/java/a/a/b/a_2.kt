/*
 * Extension property giving a Class for the receiver, with any primitive class replaced by its
 * boxed wrapper so the result can stand for the type argument T.
 */
@file:JvmName("a_2")

package a.a.b

@Suppress("UNCHECKED_CAST")
@get:JvmName("a")
val <T> a.a.d.b_2<T>.a : Class<T>
    get() {
        val clazz = (this as a.a.b.b.b_2).a()
        // Only primitive classes are remapped: int comes back as Integer, while a reference class
        // or an unlisted name is returned unchanged.
        if (clazz.isPrimitive) {
            when (clazz.name) {
                "boolean" -> return java.lang.Boolean::class.java as Class<T>
                "byte" -> return java.lang.Byte::class.java as Class<T>
                "char" -> return java.lang.Character::class.java as Class<T>
                "double" -> return java.lang.Double::class.java as Class<T>
                "float" -> return java.lang.Float::class.java as Class<T>
                "int" -> return java.lang.Integer::class.java as Class<T>
                "long" -> return java.lang.Long::class.java as Class<T>
                "short" -> return java.lang.Short::class.java as Class<T>
                "void" -> return java.lang.Void::class.java as Class<T>
            }
        }
        return clazz as Class<T>
    }
