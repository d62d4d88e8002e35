package com.garreno.app.ui.main;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.RequestPlayOnTV;

/**
 * Holds the play-on-TV request and result, the pending TV id and a handled flag.
 */
public final class MainFragmentViewModel extends ViewModel {
    private final UserRepository repository;
    private L_2 tvResult;
    private final M_2 tvRequest;
    private boolean tvHandled;
    /**
     * Null until setPlayOnTvId is called.
     */
    private Integer playOnTvId;

    public MainFragmentViewModel(UserRepository repository) {
        this.repository = repository;
        M_2 _tvRequest = new M_2();
        this.tvRequest = _tvRequest;
        // tvResult is built once from tvRequest with responsePlayOnTV$1.
        this.tvResult = o_2.t(_tvRequest, new MainFragmentViewModel$responsePlayOnTV$1(this));
    }

    public static final UserRepository getRepository$p(MainFragmentViewModel mainFragmentViewModel) {
        return mainFragmentViewModel.repository;
    }

    public final Integer getPlayOnTvId() {
        return this.playOnTvId;
    }

    public final boolean isTvHandled() {
        return this.tvHandled;
    }

    public final L_2 getTvResult() {
        return this.tvResult;
    }

    public final void requestPlayOnTv(RequestPlayOnTV requestPlayOnTV) {
        this.tvRequest.o(requestPlayOnTV);
    }

    public final void setPlayOnTvId(Integer num) {
        this.playOnTvId = num;
    }

    /**
     * Resets the handled flag to false, its starting value.
     */
    public final void clearTvHandled() {
        this.tvHandled = false;
    }
}
