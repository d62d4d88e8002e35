/*
 * Builds two injection modules from the ranking module definitions once, during class
 * initialization. The getters return those same instances on every call.
 */
package br.com.alvebex.gamification.ranking.di;

import injection.InjectionModule;
import modules.ModuleBuilder;

public abstract class RankingDiModule {

   /**
    * Static initialization runs ModuleBuilder.build for both modules the first time the class is
    * touched, even if only one getter is used.
    */
   private static final InjectionModule rankingModule = ModuleBuilder.build(RankingDiModuleKt$rankingModule$1.a);
   private static final InjectionModule rankingViewModelModule = ModuleBuilder.build(RankingDiModuleKt$rankingViewModelModule$1.a);

   public static final InjectionModule getRankingModule() {
      return rankingModule;
   }

   public static final InjectionModule getRankingViewModelModule() {
      return rankingViewModelModule;
   }
}
