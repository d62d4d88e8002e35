/*
 * Holds a LiveData of seen-lesson responses, built once in the constructor by switchMap over a new
 * trigger. Each trigger value is mapped through ResponseSeenLessonFunction, which holds the
 * repository.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.ProductsRepository;

public final class DownloadsSeenLessonViewModel extends ViewModel {
    private final ProductsRepository repository;
    private LiveData seenLessonResponse;

    public DownloadsSeenLessonViewModel(ProductsRepository repository) {
        this.repository = repository;
        this.seenLessonResponse = Transformations.switchMap(new MutableLiveData(), (Function1) new ResponseSeenLessonFunction(repository));
    }

    /**
     * Static accessor that returns the private repository of the given view model to code outside
     * the class.
     */
    public static final /* synthetic */ ProductsRepository access$getRepository$p(DownloadsSeenLessonViewModel downloadsSeenLessonViewModel) {
        return downloadsSeenLessonViewModel.repository;
    }

    public final LiveData getSeenLessonResponse() {
        return this.seenLessonResponse;
    }
}
