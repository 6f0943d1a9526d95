package com.calmeren.school.presenter.face;

import com.calmeren.school.presenter.Presenter;

/**
 * 人脸表示层
 */
public class FacePresenter extends Presenter {
}
