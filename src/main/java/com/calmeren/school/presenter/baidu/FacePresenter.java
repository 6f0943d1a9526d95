/*
 * Declares an empty subclass of the raw Presenter type that adds no members.
 */
package com.calmeren.school.presenter.baidu;

import com.calmeren.school.presenter.Presenter;

public class FacePresenter extends Presenter {
}
