/*
 * Supplies the body of a Koin module declaration that registers forty view model classes. When
 * invoked with the Module, it builds one BeanDefinition per class, all with the factory kind, no
 * named qualifier and no secondary types, each paired with its own numbered ViewModelDefinition
 * instance as the creation function. Each definition is passed with the module to KoinFactories.e,
 * and that result is wrapped together with the module in a KoinDefinition (imported as
 * ModuleDefinition). The class has one shared instance.
 */
package com.garreno.app.di

import com.garreno.app.di.KoinFactories as C_2
import app.audioplayer.AudioPlayerViewModel
import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.dialogs.RatingDialogViewModel
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import com.garreno.app.ui.main.MainFragmentViewModel
import com.garreno.app.ui.main.cast_tv.CastTVViewModel
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import com.garreno.app.ui.main.community.CommunityViewModel
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsSeenLessonViewModel
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.app.ui.main.home.HomeViewModel
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerViewModel
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel as MySubscriptionsViewModel
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.app.ui.notebook.NotebookViewModel
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import com.garreno.app.ui.pspdf.PSPDFViewModel as PspdfViewModel
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import com.garreno.app.ui.terms.TermsViewModel
import common.DefaultViewModel
import org.koin.core.definition.KoinDefinition as ModuleDefinition
import downloads.DownloadsViewModel
import settings.SettingsViewModel as FeatureViewModel
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import com.garreno.app.di.KoinFactories as RootQualifiers
import app.ui.splash.SplashViewModel
import profiles.ProfileViewModel as ContentViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * A one-argument function object: arity 1 passed to Lambda matches invoke taking the module, and
 * it implements (Any?) -> Any directly. The private constructor leaves the companion's instance as
 * the only object of this class.
 */
internal class ViewModelsModuleLambda private constructor() : Lambda<Any>(1), (Any?) -> Any {
    // Registers every view model as a factory definition in the root scope of the module
    override fun invoke(o: Any?): Any {
        // The argument must be a Koin Module; anything else, including null, throws
        // ClassCastException before any definition is added.
        val module = o as Module
        // Factory kind means Koin builds a fresh view model on every resolution instead of caching
        // one.
        val kind = Kind.Factory
        // One empty list is shared by all forty definitions, so each view model resolves only by
        // its exact class, not by a supertype or interface.
        val secondaryTypes = emptyList<KClass<*>>()
        // Argument order follows Koin's BeanDefinition: scope qualifier, primary class, qualifier,
        // creation function, kind, secondary types. RootQualifiers and C_2 are both aliases of
        // KoinFactories. With a null qualifier, lookups match on class alone, and each class
        // appears only once in this list.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), MainViewModel::class, null, ViewModelDefinition1.instance, kind, secondaryTypes), module))
        // PspdfViewModel is an import alias; the registered key is the real class
        // com.garreno.app.ui.pspdf.PSPDFViewModel.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), PspdfViewModel::class, null, ViewModelDefinition2.instance, kind, secondaryTypes), module))
        // Each line pairs a class with the ViewModelDefinition at the same position; swapping two
        // instances would hand out an object of a different type under that class key.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), SplashViewModel::class, null, ViewModelDefinition3.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), MainFragmentViewModel::class, null, ViewModelDefinition4.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), LoginViewModel::class, null, ViewModelDefinition5.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), RegisterViewModel::class, null, ViewModelDefinition6.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), HomeViewModel::class, null, ViewModelDefinition7.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), CommunityViewModel::class, null, ViewModelDefinition8.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), CreatePostViewModel::class, null, ViewModelDefinition9.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), NotificationsViewModel::class, null, ViewModelDefinition10.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), TermsViewModel::class, null, ViewModelDefinition11.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), CastTVViewModel::class, null, ViewModelDefinition12.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), ProductDetailViewModel::class, null, ViewModelDefinition13.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), LessonDetailViewModel::class, null, ViewModelDefinition14.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), PasswordRecoveryViewModel::class, null, ViewModelDefinition15.instance, kind, secondaryTypes), module))
        // FeatureViewModel aliases settings.SettingsViewModel, which lives outside the app's ui
        // packages.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), FeatureViewModel::class, null, ViewModelDefinition16.instance, kind, secondaryTypes), module))
        // PDFReaderViewModel is a separate class from the PSPDFViewModel registered earlier; each
        // is keyed on its own.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), PDFReaderViewModel::class, null, ViewModelDefinition17.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), ChangePasswordViewModel::class, null, ViewModelDefinition18.instance, kind, secondaryTypes), module))
        // ContentViewModel aliases profiles.ProfileViewModel.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), ContentViewModel::class, null, ViewModelDefinition19.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), EditProfileViewModel::class, null, ViewModelDefinition20.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), AudioPlayerViewModel::class, null, ViewModelDefinition21.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), WebVideoPlayerViewModel::class, null, ViewModelDefinition22.instance, kind, secondaryTypes), module))
        // This is downloads.DownloadsViewModel, a different key from DownloadsSeenLessonViewModel
        // registered next.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), DownloadsViewModel::class, null, ViewModelDefinition23.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), DownloadsSeenLessonViewModel::class, null, ViewModelDefinition24.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), EmailConfirmationViewModel::class, null, ViewModelDefinition25.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), PostDetailViewModelV2::class, null, ViewModelDefinition26.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), QuizViewModel::class, null, ViewModelDefinition27.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), LiveViewModel::class, null, ViewModelDefinition28.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), GetLessonViewModel::class, null, ViewModelDefinition29.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), SearchViewModel::class, null, ViewModelDefinition30.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), RatingDialogViewModel::class, null, ViewModelDefinition31.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), FavoritesViewModel::class, null, ViewModelDefinition32.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), CertificatesViewModel::class, null, ViewModelDefinition33.instance, kind, secondaryTypes), module))
        // DefaultViewModel comes from the common package but is registered like the others, so it
        // is also created anew on each lookup.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), DefaultViewModel::class, null, ViewModelDefinition34.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), StoriesPreviewViewModel::class, null, ViewModelDefinition35.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), MyPurchasesViewModel::class, null, ViewModelDefinition36.instance, kind, secondaryTypes), module))
        // MySubscriptionsViewModel renames profile.my_subscriptions.MySubscriptionViewModel
        // (singular), and lookups must use that class.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), MySubscriptionsViewModel::class, null, ViewModelDefinition37.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), NotebookViewModel::class, null, ViewModelDefinition38.instance, kind, secondaryTypes), module))
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), ReadNotebookViewModel::class, null, ViewModelDefinition39.instance, kind, secondaryTypes), module))
        // Order has no effect on lookup because every entry has a distinct class key; this entry
        // completes the forty.
        ModuleDefinition(module, C_2.e(BeanDefinition(RootQualifiers.rootQualifier(), EditNotebookViewModel::class, null, ViewModelDefinition40.instance, kind, secondaryTypes), module))
        // Unit satisfies the Any return type of the function interface; registration gives the
        // caller no result.
        return Unit
    }

    /**
     * Holds the single instance, created when the class is first loaded.
     */
    companion object {
        @JvmField
        val instance = ViewModelsModuleLambda()
    }
}
