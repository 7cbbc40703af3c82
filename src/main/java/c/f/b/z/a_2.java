/*
 * Captures a generic type, either from the type argument that a subclass passes or from a given
 * Type. It keeps the canonical form, its raw class and a hash computed once. Equality compares
 * canonical types, so two instances built different ways for the same type are equal.
 */
package c.f.b.z;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type. Subclass it to capture the type argument at run time.
 */
public class a_2<T> {
	final Class<? super T> a;
	final Type b;
	/**
	 * Cached at construction; hashCode returns it unchanged because the final type field never
	 * changes.
	 */
	final int c_4;

	protected a_2() {
		this.b = a_2.b(getClass());
		this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
		this.c_4 = this.b.hashCode();
	}

	a_2(Type type) {
		com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
		this.b = $Gson$Types.canonicalize(type);
		this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
		this.c_4 = this.b.hashCode();
	}

	public static <T> a_2<T> a(Class<T> rawType) {
		return new a_2<>(rawType);
	}

	public static a_2<?> a(Type type) {
		return new a_2<>(type);
	}

	/**
	 * Reads only the direct superclass's first type argument, so the caller must be a subclass
	 * that names one, e.g. new a_2<List<String>>(){}.
	 */
	static Type b(Class<?> subClass) {
		Type superClass = subClass.getGenericSuperclass();
		if (superClass instanceof Class<?>) {
			// A raw subclass has a plain Class as its generic superclass, which carries no type
			// argument to capture.
			throw new RuntimeException("Missing type parameter.");
		}

		ParameterizedType parameterized = (ParameterizedType) superClass;

		// First type argument given by the subclass
		return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	public final Class<? super T> a() {
		return a;
	}

	public final Type b() {
		return b;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof a_2<?> && $Gson$Types.equals(b, ((a_2<?>) o).b);
	}

	@Override
	public final int hashCode() {
		return c_4;
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(b);
	}
}
