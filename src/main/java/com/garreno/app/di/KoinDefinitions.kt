package com.garreno.app.di

import com.garreno.app.ui.MainViewModel
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Koin's registration steps as the module code calls them: the body of `factory {}`, `fragment {}`, `viewModel {}`. */
internal object KoinFactories {
    /** The qualifier of Koin's root scope (ScopeRegistry.rootScopeQualifier is internal to Koin). */
    fun rootQualifier() = StringQualifier("_root_")

    /** A factory of the definition, indexed in the module under the definition's class. */
    @OptIn(KoinInternalApi::class)
    fun <T> e(definition: BeanDefinition<T>, module: Module): InstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }
}

/** scope.get(clazz, qualifier, parameters), with the arguments in the order the factories pass them. */
internal fun <T> Scope.d(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)

/** A view model's definition under the number ViewModelsModuleLambda gives it. */
internal class ViewModelDefinition<T>(val instance: Scope.(ParametersHolder) -> T)

internal val ViewModelDefinition1 = ViewModelDefinition { MainViewModel(get(), get(), get(), get()) }
internal val ViewModelDefinition2 = ViewModelDefinition(ViewModelFactory2)
internal val ViewModelDefinition3 = ViewModelDefinition(ViewModelFactory3)
internal val ViewModelDefinition4 = ViewModelDefinition(MainFragmentViewModelDefinition)
internal val ViewModelDefinition5 = ViewModelDefinition(LoginViewModelDefinition)
internal val ViewModelDefinition6 = ViewModelDefinition(RegisterViewModelDefinition)
internal val ViewModelDefinition7 = ViewModelDefinition(HomeViewModelDefinition)
internal val ViewModelDefinition8 = ViewModelDefinition(CommunityViewModelDefinition)
internal val ViewModelDefinition9 = ViewModelDefinition(CreatePostViewModelDefinition)
internal val ViewModelDefinition10 = ViewModelDefinition(ViewModelFactory10)
internal val ViewModelDefinition11 = ViewModelDefinition(ViewModelFactory11)
internal val ViewModelDefinition12 = ViewModelDefinition(ViewModelFactory12)
internal val ViewModelDefinition13 = ViewModelDefinition(ViewModelFactory13)
internal val ViewModelDefinition14 = ViewModelDefinition(ViewModelFactory14)
internal val ViewModelDefinition15 = ViewModelDefinition(ViewModelFactory15)
internal val ViewModelDefinition16 = ViewModelDefinition(ViewModelFactory16)
internal val ViewModelDefinition17 = ViewModelDefinition(ViewModelFactory17)
internal val ViewModelDefinition18 = ViewModelDefinition(ViewModelFactory18)
internal val ViewModelDefinition19 = ViewModelDefinition(ViewModelFactory19)
internal val ViewModelDefinition20 = ViewModelDefinition(ViewModelFactory20)
internal val ViewModelDefinition21 = ViewModelDefinition(ViewModelFactory21)
internal val ViewModelDefinition22 = ViewModelDefinition(ViewModelFactory22)
internal val ViewModelDefinition23 = ViewModelDefinition(ViewModelFactory23)
internal val ViewModelDefinition24 = ViewModelDefinition(ViewModelFactory24)
internal val ViewModelDefinition25 = ViewModelDefinition(ViewModelFactory25)
internal val ViewModelDefinition26 = ViewModelDefinition(ViewModelFactory26)
internal val ViewModelDefinition27 = ViewModelDefinition(ViewModelFactory27)
internal val ViewModelDefinition28 = ViewModelDefinition(ViewModelFactory28)
internal val ViewModelDefinition29 = ViewModelDefinition(ViewModelFactory29)
internal val ViewModelDefinition30 = ViewModelDefinition(SearchViewModelDefinition)
internal val ViewModelDefinition31 = ViewModelDefinition(RatingDialogViewModelDefinition)
internal val ViewModelDefinition32 = ViewModelDefinition(FavoritesViewModelDefinition)
internal val ViewModelDefinition33 = ViewModelDefinition(CertificatesViewModelDefinition)
internal val ViewModelDefinition34 = ViewModelDefinition(DefaultViewModelDefinition)
internal val ViewModelDefinition35 = ViewModelDefinition(StoriesPreviewViewModelDefinition)
internal val ViewModelDefinition36 = ViewModelDefinition(MyPurchasesViewModelDefinition)
internal val ViewModelDefinition37 = ViewModelDefinition(MySubscriptionsViewModelDefinition)
internal val ViewModelDefinition38 = ViewModelDefinition(NotebookViewModelDefinition)
internal val ViewModelDefinition39 = ViewModelDefinition(ReadNotebookViewModelDefinition)
internal val ViewModelDefinition40 = ViewModelDefinition(EditNotebookViewModelDefinition)
