package com.garreno.app.ui.pspdf;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.repository.UserRepository;

public final class PSPDFViewModel extends ViewModel {

    private ProductsRepository repository;

    public PSPDFViewModel(ProductsRepository repository, UserRepository userRepository) {
        this.repository = repository;
        // The arguments go in this order: product id, lesson id, viewed flag, start time, time.
        o_2.t(new M_2<SeenLesson>(), input -> repository.sendSeenLessonRequest(input.getProductId(), input.getLessonId(), input.getViewed(), input.getTimeStart(), input.getTime()));
    }

    /**
     * Returns the same repository instance that was passed to the constructor.
     */
    public final ProductsRepository getRepository() {
        return repository;
    }

}
