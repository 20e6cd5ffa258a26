/*
 * Serves one MutableLiveData per event name from a shared instance. An observer registered with
 * observe() or observeForever() does not receive a value that was set before it registered. For
 * observe(), hook uses reflection to copy LiveData's mVersion into the observer's internal
 * wrapper, so the current value counts as already seen. For observeForever(), ObserverWrapper
 * drops the call made while registration is still running. removeObserver maps the caller's
 * observer back to the wrapper that was actually registered.
 */
package com.bellavo.daojia.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.lang.reflect.InvocationTargetException

/**
 * 按事件名分发的 LiveData 事件总线，新注册的观察者不会收到注册前发送的事件
 */
class LiveDataBus {
    /**
     * Holds one entry per event name, created on first request and kept for the life of the bus.
     */
    private var liveDataMap = HashMap<String, BusMutableLiveData<Any>>()

    fun getBus(eventName: String): MutableLiveData<Any> {
        return getBus(eventName, Any::class.java)
    }

    /**
     * 按事件名取对应的 LiveData，不存在时先创建
     */
    fun <T> getBus(eventName: String, type: Class<T>): MutableLiveData<T> {
        if (!liveDataMap.containsKey(eventName)) {
            liveDataMap[eventName]= BusMutableLiveData()
        }
        // This cast is unchecked: the Class argument only fixes T for the caller, so every type
        // requested under one name gets the same instance.
        return liveDataMap[eventName] as MutableLiveData<T>
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {
        override fun onChanged(t: T) {
            if (observer != null) {
                // Drops the delivery made synchronously inside LiveData.observeForever, which
                // would otherwise hand over the earlier value. Later setValue or postValue
                // deliveries have no such frame and pass through.
                if (isCallOnObserve()) {
                    return
                }
                observer.onChanged(t)
            }
        }

        /**
         * 判断回调是否来自 observeForever() 方法，是则返回true
         */
        private fun isCallOnObserve(): Boolean {
            // Builds a full stack trace on every delivery.
            val stackTrace = Thread.currentThread().stackTrace
            if (stackTrace != null && stackTrace.size > 0) {
                for (element in stackTrace) {
                    if ("androidx.lifecycle.LiveData" == element.className && "observeForever" == element.methodName) {
                        return true
                    }
                }
            }
            return false
        }
    }

    private class BusMutableLiveData<T> : MutableLiveData<T>() {
        /**
         * Maps each caller observer to its ObserverWrapper, so repeated observeForever calls reuse
         * one wrapper and removeObserver can find it.
         */
        private val observerMap: MutableMap<Observer<in T>, Observer<in T>> = HashMap()

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // super.observe must run first so the observer's entry already exists in mObservers
            // when hook looks for it.
            super.observe(owner, observer)
            try {
                hook(observer)
            } catch (e: Exception) {
                // If reflection fails, the error is only printed; the observer stays registered
                // but may receive the earlier value.
                e.printStackTrace()
            }
        }

        //包装观察者，跳过 observeForever() 注册时触发的回调
        override fun observeForever(observer: Observer<in T>) {
            if (!observerMap.containsKey(observer)) {
                observerMap[observer]= ObserverWrapper(observer)
            }
            // LiveData registers the wrapper, not the caller's observer.
            super.observeForever(observerMap[observer]?:throw NullPointerException())
        }

        override fun removeObserver(observer: Observer<in T>) {
            var realObserver = observer
            if (observerMap.containsKey(observer)) {
                // Removing the mapping means a later observeForever with the same observer gets a
                // new wrapper.
                realObserver =
                    observerMap.remove(observer)!!
            }
            super.removeObserver(realObserver ?: throw NullPointerException())
        }

        /**
         * 如果存在 observer 订阅对象 则通过反射 在每次调用 observe() 方法的时候
         * 将 mLastVersion 的值设置为 mVersion 的值，避免回退现象
         *
         * @param observer observer 订阅对象
         * @throws Exception 可能会有的反射异常
         */
        @Throws(IllegalAccessException::class, NoSuchFieldException::class,
                NoSuchMethodException::class, InvocationTargetException::class)
        private fun hook(observer: Observer<in T>) {
            //获取 mObservers 对象
            val liveDataClass = LiveData::class.java
            // Relies on the private androidx.lifecycle fields mObservers, mVersion and
            // mLastVersion; if one is missing, the error is caught in observe.
            val mObservers = liveDataClass.getDeclaredField("mObservers")
            mObservers.isAccessible = true
            //获取到 mObservers 的对象
            val observers = mObservers[this]
            //得到 map 对应的class对象
            val objectClass: Class<*> = observers.javaClass
            //获取 objectClass 类中的 get 方法
            val get = objectClass.getDeclaredMethod("get", Any::class.java)
            get.isAccessible = true
            //执行 get 方法 传入 observer 得到对应Observer在map中的Entry
            val invokeEntry = get.invoke(observers, observer)
            //声明一个Object对象用于接收Entry中的value
            var observerWrapper: Any? = null
            //判断invokeEntry是否为Entry的实例，如果是，则得到对应的值
            if (invokeEntry is Map.Entry<*, *>) {
                // The entry's value is the wrapper LiveData created for this observer in
                // super.observe.
                observerWrapper = invokeEntry.value
            }
            //判断observerWrapper是否为null，不为 null 才操作Wrapper
            if (observerWrapper == null) {
                throw NullPointerException("Wrapper can not be bull!")
            }
            // mLastVersion is declared on the wrapper's superclass, not on the lifecycle-bound
            // subclass itself.
            val classWrapper: Class<*> = observerWrapper.javaClass.superclass
            //分别是 ObserverWrapper 类中的 mLastVersion 和 LiveData 类中的 mVersion 字段
            val mLastVersion = classWrapper.getDeclaredField("mLastVersion")
            mLastVersion.isAccessible = true
            // Example: if mVersion is 5, mLastVersion is set to 5, so dispatch skips the stored
            // value; the next setValue raises mVersion to 6, and that value is delivered.
            val mVersion = liveDataClass.getDeclaredField("mVersion")
            mVersion.isAccessible = true
            //获取到 mVersion 的字段的值
            val mVersionValue = mVersion[this]
            //通过反射给 mLastVersion 的字段设置值，值为: mVersion 的值
            //这样一来，一旦通过observe()方法进行观察时，因 mLastVersion 已被赋值 且等于 mVersion 的值 所以就不会再触发 mLastVersion 值的改变了
            //至于ObserverWrapper对象中的 mLastVersion 的值本来就不会改变，而每次注册时，判断mVersion的大小也就不会触发粘性事件了
            mLastVersion[observerWrapper] = mVersionValue
        }
    }

    companion object {
        // 单例，返回一个实例
        @JvmStatic
        val instance : LiveDataBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED ensures that concurrent first accesses create only one bus.
            LiveDataBus()
        }
    }
}
