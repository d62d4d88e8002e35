/*
 * Loads the user's subscriptions on demand. Each refresh posts to a trigger, and a switchMap
 * replaces the source with a new repository.getMySubscriptions() call whose Resource results reach
 * observers of getResponse.
 */
package com.garreno.app.ui.main.profile.my_subscriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.Subscription;
import java.util.ArrayList;

public final class MySubscriptionViewModel extends ViewModel {

    private final UserRepository repository;

    // Trigger for load my subscriptions list
    private final MutableLiveData<Boolean> trigger;
    private LiveData<Resource<ArrayList<Subscription>>> response;

    public MySubscriptionViewModel(UserRepository repository) {
        this.repository = repository;
        trigger = new MutableLiveData<>();
        // Nothing is fetched until refresh has been called and getResponse has an active observer.
        // The trigger's Boolean value plays no part.
        response = Transformations.switchMap(trigger, input -> repository.getMySubscriptions());
    }

    public final void refresh() {
        // setValue must run on the main thread. Each call reloads, even if the value is unchanged.
        trigger.setValue(true);
    }

    public final LiveData<Resource<ArrayList<Subscription>>> getResponse() {
        return response;
    }
}
