package com.garreno.app.ui.main.profile.my_subscriptions;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.UserRepository;

public final class MySubscriptionViewModel extends ViewModel {

    private final UserRepository repository;

    // Trigger for load my subscriptions list
    private final M_2<Boolean> trigger;
    private L_2 response;

    public MySubscriptionViewModel(UserRepository repository) {
        this.repository = repository;
        trigger = new M_2<>();
        // Nothing is loaded in the constructor. The repository is called only from the lambda
        // passed to o_2.t, which ignores the Boolean.
        response = o_2.t(trigger, input -> repository.getMySubscriptions());
    }

    public final void refresh() {
        // Only passing a value into trigger matters. The true is never read.
        trigger.o(true);
    }

    public final L_2 getResponse() {
        return response;
    }
}
