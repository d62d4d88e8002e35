/*
 * Builds Koin definitions for fifty fragment classes so the container can hand out each fragment
 * by its class. FragmentsModule is a one-argument function object over a Koin Module, and one
 * shared object of it is kept in the companion. When it is called with a module, invoke runs top
 * to bottom through identical blocks. Each block makes a BeanDefinition of kind Factory whose
 * builder calls the fragment's no-argument constructor, passes that definition and the module to
 * C_2.e, and wraps the module and the result in a KoinDefinition. No fields are read or written,
 * so the only state involved is whatever the passed module holds.
 */
package com.garreno.app.di

import com.garreno.app.di.KoinFactories as C_2
import org.koin.core.definition.KoinDefinition as DefinitionBinder
import kotlin.Function1 as Callback2
import com.garreno.app.base.BaseSongPlayerFragment
import com.garreno.app.ui.app_disabled.AppDisabledFragment
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import com.garreno.app.di.KoinFactories as Qualifiers

/**
 * Module declaration that registers a factory definition for every fragment of the app.
 */
internal class FragmentsModule : Lambda<Unit>(1), Callback2<ModuleBuilder, Unit>  {

    /**
     * FragmentsModule has no fields, so every object of it behaves the same; one shared object is
     * enough for any caller that needs a (Module) -> Unit function.
     */
    companion object {
        /**
         * Kotlin initialises a companion object when it is first accessed, so this single
         * FragmentsModule exists from first use of instance until the class is unloaded.
         */
        val instance = FragmentsModule()
    }


    /**
     * Lambda<Unit>(1) gives the object arity 1 to match Function1, and this invoke is its only
     * entry point. Each block below passes BeanDefinition six arguments in Koin's order: scope
     * qualifier, primary type, named qualifier, builder, kind and secondary types. A null named
     * qualifier means the entry is keyed by its class alone. An empty secondary list means no
     * extra types are bound, so a request for a superclass or interface of a fragment is not
     * answered by that fragment's entry.
     */
    override fun invoke(moduleBuilder: ModuleBuilder) {
        // The block shape starts here: new BeanDefinition, then C_2.e with the module, then a
        // KoinDefinition built from the module and that result. Later blocks change only the class
        // and the constructor call.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    SplashFragment::class,
                    null,
                    { SplashFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The builder lambda ignores whatever Koin passes it and calls MainFragment() with no
        // arguments, so parameters supplied at lookup are never used by this builder.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    MainFragment::class,
                    null,
                    { MainFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // AuthFragment, LoginFragment and RegisterFragment each get their own entry. A lookup
        // keyed by one of these classes never returns one of the others, because each entry is
        // matched only by its exact primary type.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AuthFragment::class,
                    null,
                    { AuthFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Kind.Factory runs the builder on every request, so two successive lookups of
        // LoginFragment return two distinct objects. This matters for fragments, since an Android
        // Fragment object can be attached to only one host at a time and is not meant to be
        // shared.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    LoginFragment::class,
                    null,
                    { LoginFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same shape as the login entry. Adding a second block with RegisterFragment::class and
        // the same null qualifier would give two definitions with the same key.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    RegisterFragment::class,
                    null,
                    { RegisterFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The scope qualifier comes from the same Qualifiers.rootQualifier() call used by every
        // block, so HomeFragment is declared under the same scope qualifier as all other fragments
        // here.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    HomeFragment::class,
                    null,
                    { HomeFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // CommunityFragment is declared separately from BaseCommunityFragment further down. With
        // empty secondary types, neither entry also answers for the other's class.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    CommunityFragment::class,
                    null,
                    { CommunityFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // CreatePostFragment and SelectPostTypeFragment, which sit in nested packages, are
        // declared with separate entries and are not linked to each other in this module.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    CreatePostFragment::class,
                    null,
                    { CreatePostFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The same factory shape applies, so every request produces a new NotificationsFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    NotificationsFragment::class,
                    null,
                    { NotificationsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // TermsFragment() is called only when the container is asked for this class, not while
        // invoke runs. invoke only stores the lambda inside the BeanDefinition.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    TermsFragment::class,
                    null,
                    { TermsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // This block constructs nothing during registration. CastTVFragment's constructor runs
        // only at lookup, so a failure in it surfaces at that point.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    CastTVFragment::class,
                    null,
                    { CastTVFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // ProductDetailFragment and ProductDescriptionFragment come from the same package but have
        // separate entries, so each is resolved only by its own class.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    ProductDetailFragment::class,
                    null,
                    { ProductDetailFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The same six-argument BeanDefinition is used, with LessonDetailFragment as both the
        // primary type and the constructed type. These two must stay the same class, or the object
        // handed out would not match the type it was looked up by.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    LessonDetailFragment::class,
                    null,
                    { LessonDetailFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The two password recovery fragments are declared one after the other but do not depend
        // on each other. Each builder takes no dependencies.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    PasswordRecoveryEmailFragment::class,
                    null,
                    { PasswordRecoveryEmailFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same as the previous entry, but keyed by PasswordRecoveryInfosFragment::class.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    PasswordRecoveryInfosFragment::class,
                    null,
                    { PasswordRecoveryInfosFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The ProductDescriptionFragment entry mirrors the ProductDetailFragment entry above.
        // Apart from the class, the two blocks pass identical arguments.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    ProductDescriptionFragment::class,
                    null,
                    { ProductDescriptionFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // SettingsFragment is resolved by class with no named qualifier. A lookup that adds a
        // named qualifier does not match this entry.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    SettingsFragment::class,
                    null,
                    { SettingsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // PDFReaderFragment is created fresh on each request, like every other entry in this
        // module.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    PDFReaderFragment::class,
                    null,
                    { PDFReaderFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // ChangePasswordFragment's builder takes no other definitions from the container, so this
        // entry has no dependency on the order of the blocks.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    ChangePasswordFragment::class,
                    null,
                    { ChangePasswordFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // ProfileFragment and EditProfileFragment are separate keys. Swapping the class in one
        // block without changing its constructor call would give a definition whose builder
        // returns a different type than it declares.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    ProfileFragment::class,
                    null,
                    { ProfileFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for EditProfileFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    EditProfileFragment::class,
                    null,
                    { EditProfileFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // BaseSongPlayerFragment is registered as a class of its own, and its builder calls
        // BaseSongPlayerFragment() directly. A lookup by this class therefore yields exactly that
        // class and never AudioPlayerFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    BaseSongPlayerFragment::class,
                    null,
                    { BaseSongPlayerFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // AudioPlayerFragment has its own entry, and the empty secondary list keeps it from also
        // being bound to any parent type.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AudioPlayerFragment::class,
                    null,
                    { AudioPlayerFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // WebVideoPlayerFragment comes from a package nested under product_detail. It is still
        // declared with the same root scope qualifier as every other entry.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    WebVideoPlayerFragment::class,
                    null,
                    { WebVideoPlayerFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // DownloadsFragment and DownloadsByProductFragment are declared one after the other as
        // independent factories.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    DownloadsFragment::class,
                    null,
                    { DownloadsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // DownloadsByProductFragment is built with no arguments, like every other builder in
        // invoke.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    DownloadsByProductFragment::class,
                    null,
                    { DownloadsByProductFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for EmailConfirmationFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    EmailConfirmationFragment::class,
                    null,
                    { EmailConfirmationFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // The key is PostDetailFragmentV2::class exactly. A request for any other post detail
        // class finds nothing in this module.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    PostDetailFragmentV2::class,
                    null,
                    { PostDetailFragmentV2() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // QuizFragment is created anew for each request, so nothing held in one QuizFragment
        // object carries over to the next one the container hands out.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    QuizFragment::class,
                    null,
                    { QuizFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for LiveFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    LiveFragment::class,
                    null,
                    { LiveFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // This BottomSheetDialogFragment is the one imported from the app's own bottom_dialogs
        // package. The class literal and the constructor call both refer to that import.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    BottomSheetDialogFragment::class,
                    null,
                    { BottomSheetDialogFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for GetLessonFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    GetLessonFragment::class,
                    null,
                    { GetLessonFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for SearchFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    SearchFragment::class,
                    null,
                    { SearchFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // RatingDialogFragment is handed out like the other entries, as a new object per request.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    RatingDialogFragment::class,
                    null,
                    { RatingDialogFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for FavoritesFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    FavoritesFragment::class,
                    null,
                    { FavoritesFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // BaseCommunityFragment is instantiated directly by its own no-argument constructor. A
        // lookup by this class therefore yields a BaseCommunityFragment object, separate from the
        // CommunityFragment entry.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    BaseCommunityFragment::class,
                    null,
                    { BaseCommunityFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for PrivateTagPostsFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    PrivateTagPostsFragment::class,
                    null,
                    { PrivateTagPostsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // StoriesCameraFragment, StoriesPreviewFragment and StoriesSuccessFragment are three
        // independent entries. Their builders share nothing, so each lookup builds only the one
        // requested.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    StoriesCameraFragment::class,
                    null,
                    { StoriesCameraFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for StoriesPreviewFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    StoriesPreviewFragment::class,
                    null,
                    { StoriesPreviewFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for StoriesSuccessFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    StoriesSuccessFragment::class,
                    null,
                    { StoriesSuccessFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for AttachmentsFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AttachmentsFragment::class,
                    null,
                    { AttachmentsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for MyPurchasesFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    MyPurchasesFragment::class,
                    null,
                    { MyPurchasesFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // MySubscriptionsFragment and SubscriptionDetailFragment are declared as two unrelated
        // keys, with no named qualifier on either.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    MySubscriptionsFragment::class,
                    null,
                    { MySubscriptionsFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for SubscriptionDetailFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    SubscriptionDetailFragment::class,
                    null,
                    { SubscriptionDetailFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for SelectPostTypeFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    SelectPostTypeFragment::class,
                    null,
                    { SelectPostTypeFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // NotebookFragment, EditNotebookFragment and ReadNotebookFragment each get their own
        // factory entry, keyed by their exact class.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    NotebookFragment::class,
                    null,
                    { NotebookFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for EditNotebookFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    EditNotebookFragment::class,
                    null,
                    { EditNotebookFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for ReadNotebookFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    ReadNotebookFragment::class,
                    null,
                    { ReadNotebookFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // Same factory shape, for HomeMenuFragment.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    HomeMenuFragment::class,
                    null,
                    { HomeMenuFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
        // This is the last of the fifty blocks. Each fragment class appears in exactly one block,
        // so no two entries here share a key made of class, null qualifier and scope qualifier.
        DefinitionBinder(
            moduleBuilder,
            C_2.e(
                BeanDefinition(
                    Qualifiers.rootQualifier(),
                    AppDisabledFragment::class,
                    null,
                    { AppDisabledFragment() },
                    Kind.Factory,
                    listOf(),
                ),
                moduleBuilder
            )
        )
    }
}
