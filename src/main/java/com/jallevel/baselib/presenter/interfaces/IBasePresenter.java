/*
 * Empty marker interface for presenter types.
 */
package com.jallevel.baselib.presenter.interfaces;

public interface IBasePresenter {

}
