package com.garreno.app.ui.main.my_purchases.viewmodel;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.ProductsRepository;

public final class MyPurchasesViewModel extends ViewModel {

    private final ProductsRepository repository;

    // Trigger for load my purchases list
    private final M_2<Boolean> trigger;
    private L_2 response;

    public MyPurchasesViewModel(ProductsRepository repository) {
        this.repository = repository;
        trigger = new M_2<>();
        // Nothing is loaded in the constructor. The repository is called only from the lambda
        // passed to o_2.t, which ignores the Boolean it receives.
        response = o_2.t(trigger, input -> repository.getMyPurchases());
    }

    public final void refresh() {
        // Only the act of passing a value into trigger matters. The lambda never reads the true
        // itself.
        trigger.o(true);
    }

    public final L_2 getResponse() {
        return response;
    }
}
