/*
 * Holds the app's Koin dependency modules as static fields, each built once when the class
 * initializes and returned unchanged by its getter. Five are fetched from module accessor classes.
 * The fragment and view-model modules are built here with Koin's module DSL, passing false as its
 * createdAtStart flag, so their definitions are not created eagerly when Koin starts.
 */
package com.garreno.app.di;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class AppModules {

    /**
     * General App Module
     */
    private static final Module appModule = AppModuleKtKt.getAppModule();

    /**
     * API Module
     */
    private static final Module apiModule = AppModuleKtKt.getApiModule();

    /**
     * Transfer Api Module
     */
    private static final Module transferApiModule = AppModuleKt.getTransferApiModule();

    /**
     * App Services Module
     */
    private static final Module serviceModule = AppModuleKt.getServiceModule();

    /**
     * Repositories Module
     */
    private static final Module repositoriesModule = AppModuleKt.getRepositoriesModule();

    /**
     * Fragments Module
     */
    private static final Module fragmentsModule = ModuleDSLKt.module(false, FragmentsModule.Companion.getInstance());

    /**
     * ViewModels Module
     */
    private static final Module viewModelsModule = ModuleDSLKt.module(false, (Function1) ViewModelsModuleLambda.instance);

    /**
     * Each getter returns the same Module instance on every call.
     */
    public static Module getApiModule() {
        return apiModule;
    }

    public static Module getAppModule() {
        return appModule;
    }

    public static Module getFragmentsModule() {
        return fragmentsModule;
    }

    public static Module getRepositoriesModule() {
        return repositoriesModule;
    }

    public static Module getServiceModule() {
        return serviceModule;
    }

    public static Module getTransferApiModule() {
        return transferApiModule;
    }

    public static Module getViewModelsModule() {
        return viewModelsModule;
    }

}
