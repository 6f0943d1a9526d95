/*
 * Saves parent details through ParentService and tells the EditableView when the save succeeds.
 * saveParent subscribes to the edit request, and editParent ignores the response body and calls
 * view.edit.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.EditableView;
import app.view.academic.ParentApi;
import app.view.academic.ParentView;
import app.api.school.ParentService;

import io.reactivex.rxjava3.core.Observable;

public class ParentPresenter extends Presenter<EditableView> implements ParentView {
    public ParentApi parentModel;

    public ParentPresenter(EditableView editableView) {
        super(editableView);
        parentModel = new ParentService();
    }

    @Override
    public void saveParent(Parent parent) {
        Observable<SimpleResponses> parentTask = parentModel.editParent(parent);
        subscribe(parentTask, view, view, json -> editParent(json));
    }

    private void editParent(String s) {
        // The response string is unused; success alone triggers edit.
        view.edit();
    }
}
