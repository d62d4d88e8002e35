package com.garreno.app.di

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
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.app.ui.notebook.NotebookViewModel
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import com.garreno.app.ui.pspdf.PSPDFViewModel
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import com.garreno.app.ui.terms.TermsViewModel
import common.DefaultViewModel
import downloads.DownloadsViewModel
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.ui.splash.SplashViewModel
import profiles.ProfileViewModel
import settings.SettingsViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * This is a one-argument function object that takes the module being filled. The private
 * constructor leaves the companion instance as the only object of this class.
 */
internal class ViewModelsModuleLambda private constructor() : Lambda<Any>(1), (Any?) -> Any {
    // Registers every view model as a factory definition in the root scope of the module
    override fun invoke(o: Any?): Any {
        // The argument must be a Module. Anything else throws ClassCastException before a single
        // definition is registered.
        val module = o as Module
        // Factory kind makes Koin build a new instance on every resolution instead of keeping one
        // shared object.
        val kind = Kind.Factory
        // With no secondary types, each view model can be resolved only by its own class, never by
        // a supertype or interface. emptyList() is immutable, so this one list is shared by all
        // forty definitions.
        val secondaryTypes = emptyList<KClass<*>>()
        // Arguments follow Koin's BeanDefinition order: scope qualifier, primary class, qualifier,
        // factory lambda, kind and secondary types. A null qualifier leaves the class as the only
        // key, so each class is registered just once in this list. Each ViewModelDefinitionN must
        // build the class named on its own line. Pairing a number with the wrong class would hand
        // out an object of another type under that key.
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, MainViewModel::class, null, { MainViewModel(get(), get(), get(), get()) }, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, PSPDFViewModel::class, null, ViewModelFactory2, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, SplashViewModel::class, null, ViewModelFactory3, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, MainFragmentViewModel::class, null, MainFragmentViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, LoginViewModel::class, null, LoginViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, RegisterViewModel::class, null, RegisterViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, HomeViewModel::class, null, HomeViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, CommunityViewModel::class, null, CommunityViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, CreatePostViewModel::class, null, CreatePostViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, NotificationsViewModel::class, null, ViewModelFactory10, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, TermsViewModel::class, null, ViewModelFactory11, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, CastTVViewModel::class, null, ViewModelFactory12, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, ProductDetailViewModel::class, null, ViewModelFactory13, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, LessonDetailViewModel::class, null, ViewModelFactory14, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, PasswordRecoveryViewModel::class, null, ViewModelFactory15, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, SettingsViewModel::class, null, ViewModelFactory16, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, PDFReaderViewModel::class, null, ViewModelFactory17, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, ChangePasswordViewModel::class, null, ViewModelFactory18, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, ProfileViewModel::class, null, ViewModelFactory19, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, EditProfileViewModel::class, null, ViewModelFactory20, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, AudioPlayerViewModel::class, null, ViewModelFactory21, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, WebVideoPlayerViewModel::class, null, ViewModelFactory22, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, DownloadsViewModel::class, null, ViewModelFactory23, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, DownloadsSeenLessonViewModel::class, null, ViewModelFactory24, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, EmailConfirmationViewModel::class, null, ViewModelFactory25, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, PostDetailViewModelV2::class, null, ViewModelFactory26, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, QuizViewModel::class, null, ViewModelFactory27, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, LiveViewModel::class, null, ViewModelFactory28, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, GetLessonViewModel::class, null, ViewModelFactory29, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, SearchViewModel::class, null, SearchViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, RatingDialogViewModel::class, null, RatingDialogViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, FavoritesViewModel::class, null, FavoritesViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, CertificatesViewModel::class, null, CertificatesViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, DefaultViewModel::class, null, DefaultViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, StoriesPreviewViewModel::class, null, StoriesPreviewViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, MyPurchasesViewModel::class, null, MyPurchasesViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, MySubscriptionViewModel::class, null, MySubscriptionsViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, NotebookViewModel::class, null, NotebookViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, ReadNotebookViewModel::class, null, ReadNotebookViewModelDefinition, kind, secondaryTypes), module))
        KoinDefinition(module, factoryOf(BeanDefinition(rootScopeQualifier, EditNotebookViewModel::class, null, EditNotebookViewModelDefinition, kind, secondaryTypes), module))
        // Unit only satisfies the Lambda<Any> return type. The registrations above are the sole
        // effect of the call.
        return Unit
    }

    companion object {
        @JvmField
        val instance = ViewModelsModuleLambda()
    }
}
