/*
 * Marker interface for views; the view type of BasePresenter must implement it.
 */
package com.torrafen.elf.base;

public interface MvpView {
}
