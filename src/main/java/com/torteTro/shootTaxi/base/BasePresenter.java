/*
 * Base presenter that keeps its view and its request subscriptions between attachView and
 * onDetach.
 */
package com.torteTro.shootTaxi.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions of its requests. onDetach clears both and leaves
 * the presenter ready for the next attachView, as fragments reattach the same presenter.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void onDetach() {
        // clear rather than dispose: a disposed composite disposes anything added later at once,
        // so requests made after reattaching would never run.
        compositeDisposable.clear();
        mvpView = null;
    }

    /**
     * Null before attachView and after onDetach, so callbacks that finish late must check it.
     */
    public V getMvpView() {
        return mvpView;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
