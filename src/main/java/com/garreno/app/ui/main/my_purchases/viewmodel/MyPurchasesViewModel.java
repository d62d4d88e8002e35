/*
 * Loads the user's purchased products on demand. Each refresh posts to a trigger, and a switchMap
 * answers it with a fresh repository.getMyPurchases() source whose Resource values reach observers
 * of getResponse.
 */
package com.garreno.app.ui.main.my_purchases.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.Product;
import java.util.ArrayList;

public final class MyPurchasesViewModel extends ViewModel {

    private final ProductsRepository repository;

    // Trigger for load my purchases list
    private final MutableLiveData<Boolean> trigger;
    private LiveData<Resource<ArrayList<Product>>> response;

    public MyPurchasesViewModel(ProductsRepository repository) {
        this.repository = repository;
        trigger = new MutableLiveData<>();
        // On each trigger value, switchMap stops observing the previous source, so only the latest
        // load reaches observers. The Boolean's value plays no part.
        response = Transformations.switchMap(trigger, input -> repository.getMyPurchases());
    }

    final ProductsRepository getRepository() {
        return repository;
    }

    public final void refresh() {
        // setValue must run on the main thread. Setting true again still reloads, because every
        // setValue is dispatched even when the value repeats.
        trigger.setValue(true);
    }

    public final LiveData<Resource<ArrayList<Product>>> getResponse() {
        return response;
    }
}
