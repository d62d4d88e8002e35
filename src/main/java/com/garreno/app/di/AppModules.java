package com.garreno.app.di;

import container.DependencyModule;
import dsl.ModuleDsl;

/**
 * Holds one instance of each module, built once when the class loads. Every getter returns that
 * same instance on each call. The class is abstract and only has static members, so it is never
 * instantiated.
 */
public abstract class AppModules {

    /**
     * General App Module
     */
    private static final DependencyModule appModule = ModuleDsl.module(AppModuleKt$appModule$1.INSTANCE);

    /**
     * API Module
     */
    private static final DependencyModule apiModule = ModuleDsl.module(AppModuleKt$apiModule$1.INSTANCE);

    /**
     * Transfer Api Module
     */
    private static final DependencyModule transferApiModule = ModuleDsl.module(AppModuleKt$transferApiModule$1.INSTANCE);

    /**
     * App Services Module
     */
    private static final DependencyModule serviceModule = ModuleDsl.module(AppModuleKt$serviceModule$1.INSTANCE);

    /**
     * Repositories Module
     */
    private static final DependencyModule repositoriesModule = ModuleDsl.module(AppModuleKt$repositoriesModule$1.INSTANCE);

    /**
     * Fragments Module
     */
    private static final DependencyModule fragmentsModule = ModuleDsl.module(AppModuleKt$fragmentsModule$1.INSTANCE);

    /**
     * ViewModels Module
     */
    private static final DependencyModule viewModelsModule = ModuleDsl.module(AppModuleKt$viewModelsModule$1.INSTANCE);

    /**
     * Returns the shared instance built at class load, never a new one.
     */
    public static DependencyModule getApiModule() {
        return apiModule;
    }

    public static DependencyModule getAppModule() {
        return appModule;
    }

    public static DependencyModule getFragmentsModule() {
        return fragmentsModule;
    }

    public static DependencyModule getRepositoriesModule() {
        return repositoriesModule;
    }

    public static DependencyModule getServiceModule() {
        return serviceModule;
    }

    public static DependencyModule getTransferApiModule() {
        return transferApiModule;
    }

    public static DependencyModule getViewModelsModule() {
        return viewModelsModule;
    }

}
