/*
 * Forwards every call made on a dynamic proxy to the same method on the SdkManager singleton. It
 * passes a copy of the argument array, or no arguments when the array is null. The proxy object
 * itself is ignored, and exceptions thrown by the target surface as InvocationTargetException.
 */
package app.ads2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveProxyHandler implements InvocationHandler {
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        SdkManager sdkManager = SdkManager.INSTANCE;
        return objArr != null ? method.invoke(sdkManager, Arrays.copyOf(objArr, objArr.length)) : method.invoke(sdkManager, null);
    }
}
