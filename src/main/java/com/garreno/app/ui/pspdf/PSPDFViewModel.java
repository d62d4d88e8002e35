/*
 * Holds the products repository and wires a switchMap from SeenRequest values through
 * SeenLessonCallback. The callback is given this view model, so it reaches the repository through
 * getRepository.
 */
package com.garreno.app.ui.pspdf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.SeenRequest;
import kotlin.jvm.functions.Function1;

public final class PSPDFViewModel extends ViewModel {

    /**
     * This is assigned before SeenLessonCallback is created in the constructor, so the callback
     * never sees it unset.
     */
    private ProductsRepository repository;

    public PSPDFViewModel(ProductsRepository repository, UserRepository userRepository) {
        this.repository = repository;
        // Each posted SeenRequest is sent through the repository by SeenLessonCallback.
        Transformations.switchMap(new MutableLiveData<SeenRequest>(), (Function1) new SeenLessonCallback(this));
    }

    public final ProductsRepository getRepository() {
        return repository;
    }

}
