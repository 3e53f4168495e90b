/*
 * Supplies shared helpers, each built lazily from the Application or from the prefetch data holder
 * passed in by the caller.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import commoninfo.CommonInfo
import modules.ToolsModule
import prefetch.PrefetchDataHolder
import repos.CountriesRepo
import urls.UrlManager
import yv.a_2
import yv.c_2
import yv.k_2

class ToolsModuleImpl(
    private val application: Application, override val prefetchDataHolder: PrefetchDataHolder
) : ToolsModule {
    /**
     * Built once, by passing a builder lambda to k_2.b that calls h(true) and g(true) on the
     * builder.
     */
    private val parser: a_2 by lazy {
        k_2.b(
            builderAction = { jsonBuilder: c_2 ->
                jsonBuilder.h(true)
                jsonBuilder.g(true)
            }
        )
    }
    /**
     * A getter over the lazy parser, so every read returns that one instance.
     */
    override val json: a_2
        get() = parser

    override val urlManager: UrlManager by lazy {
        UrlManager(prefetchDataHolder)
    }

    override val commonInfo: CommonInfo by lazy {
        CommonInfo(application)
    }

    override val countriesRepo: CountriesRepo by lazy {
        CountriesRepo(application)
    }
}
