/*
 * Finds zero-argument methods on the application, or on the Tinker application-like object when
 * the app's superclass is a Tinker class, and registers each one that carries InitMethod or whose
 * name was added beforehand. Each is wrapped in a dynamic proxy, so its execute call reports
 * success or failure to every registered InitCallback on the main thread. init runs once per
 * instance and ends by starting the executor, so addMethodName must be called before it.
 */
package com.evdanix.privacyguide.initcaller

import android.app.Application
import com.evdanix.privacyguide.annotation.InitMethod
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class MethodInitCaller : PrivacyInitializer {

    private var started = false

    private val methodNames = mutableSetOf<String>()
    private val callbacks = mutableSetOf<InitCallback>()
    private val executor = ExecutorInitCaller()

    private inner class ExecutableProxyHandler(
        private val executable: Executable
    ) : InvocationHandler {

        private fun invokeMethod(
            method: Method,
            target: Any?,
            args: Array<out Any?>?
        ) = if (args == null) method.invoke(target) else
            method.invoke(target, *args)

        override fun invoke(
            proxy: Any,
            method: Method,
            args: Array<out Any?>?
        ): Any? = when {
            (method.name == "execute") -> {
                // On failure the exception is reported and swallowed, and execute returns null.
                // The exception passed on is the reflective InvocationTargetException wrapper, and
                // the method's own exception sits further down its cause chain.
                try {
                    invokeMethod(method, executable, args)
                        .also { dispatchSuccess(executable) }
                } catch (t: Exception) {
                    dispatchError(executable, t)
                    null
                }
            }
            else -> invokeMethod(method, executable, args)
        }
    }

    /**
     * The proxy implements the interfaces declared directly on the executable's class, which for
     * MethodExecutable are Executable, PriorityProvider and AsyncSpec, so it can be used as any of
     * them.
     */
    @Suppress("unchecked_cast")
    private fun wrapInProxy(executable: Executable) = Proxy.newProxyInstance(
        /* loader = */
        executable::class.java.classLoader,
        /* interfaces = */
        executable::class.java.interfaces,
        /* h = */
        ExecutableProxyHandler(executable)
    ) as Executable

    /**
     * Reads the application's mInlineFence field and then that object's mAppLike field by
     * reflection. If the Tinker classes or fields are absent, Class.forName or getDeclaredField
     * throws out of init.
     */
    private fun getTinkerAppLike(application: Application): Any? {
        val t = Class.forName("com.tencent.tinker.loader.app.TinkerApplication")
        val t2 = Class.forName("com.tencent.tinker.entry.TinkerApplicationInlineFence")

        val mi = t.getDeclaredField("mInlineFence")
        mi.isAccessible = true
        val fenceObj = mi.get(application)

        val fenceClass = t2.getDeclaredField("mAppLike")
        fenceClass.isAccessible = true
        return fenceClass.get(fenceObj)
    }

    /**
     * Each callback gets its own coroutine on the main dispatcher, so callbacks are posted rather
     * than run inside execute.
     */
    private fun dispatchError(executable: Executable, exception: Exception) {
        callbacks.forEach { callback ->
            GlobalScope.launch(context = Dispatchers.Main) {
                callback.onFailure(executable.name(), exception)
            }
        }
    }

    private fun dispatchSuccess(executable: Executable) {
        callbacks.forEach { callback ->
            GlobalScope.launch(context = Dispatchers.Main) {
                callback.onSuccess(executable.name())
            }
        }
    }

    override fun init(application: Application) {
        // A second call returns immediately, so addMethodName calls made after the first init do
        // not change what was registered.
        if (started) {
            return
        }
        started = true

        // Only the direct superclass's name is checked for "Tinker", ignoring case.
        val applicationSubClass = application.javaClass.superclass
        val isTencentTinkerSubClass = applicationSubClass?.let {
            it.name.contains(other = "Tinker", ignoreCase = true)
        } ?: false

        val appLike: Any? = when (isTencentTinkerSubClass) {
            true -> getTinkerAppLike(application)
            else -> application
        }

        appLike?.run {
            // declaredMethods covers only methods declared on appLike's own runtime class, so
            // inherited methods are not scanned, and only methods with no parameters are
            // considered.
            this::class.java.declaredMethods.forEach { method ->
                if (method.parameterTypes.isEmpty()) {
                    method.getAnnotation(InitMethod::class.java)?.also { annotation ->
                        executor.register(
                            wrapInProxy(
                                MethodExecutable(
                                    method = method,
                                    target = this,
                                    annotation = annotation
                                )
                            )
                        )
                    }
                    // A named method is added without an annotation only if it is not already
                    // annotated.
                    if (method.getAnnotation(InitMethod::class.java) == null &&
                        methodNames.contains(element = method.name)
                    ) {
                        executor.register(wrapInProxy(MethodExecutable(method, this)))
                    }
                }
            }
        }

        executor.start()
    }

    override fun setInitCallback(callback: InitCallback) {
        callbacks += callback
    }

    fun addMethodName(methodName: String) {
        // Empty names are ignored, and the set drops duplicates.
        if (methodName.isEmpty()) return
        methodNames += methodName
    }

}
