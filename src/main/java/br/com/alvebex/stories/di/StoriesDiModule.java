/*
 * Builds the stories injection module and the stories view model module once, during class
 * initialization. Both getters return those same instances on every call.
 */
package br.com.alvebex.stories.di;

import injection.InjectionModule;
import modules.ModuleBuilder;

public abstract class StoriesDiModule {

   private static final InjectionModule storiesModule = ModuleBuilder.build(StoriesDiModuleKt$storiesModule$1.a);
   private static final InjectionModule storiesViewModelModule = ModuleBuilder.build(StoriesDiModuleKt$storiesViewModelModule$1.a);

   public static final InjectionModule getStoriesModule() {
      return storiesModule;
   }

   public static final InjectionModule getStoriesViewModelModule() {
      return storiesViewModelModule;
   }
}
