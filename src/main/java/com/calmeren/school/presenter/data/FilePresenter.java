/*
 * Uploads photos and files, and looks up files by id. Each request goes through subscribe with the
 * view as both the loading view and the dialog callback. The returned data string then passes to
 * one of three handlers, which show a name, a single AppendixFile or a list of them.
 */
package com.calmeren.school.presenter.data;

import com.calmeren.school.R;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.presenter.Presenter;

import app.ui.home.AppendixView;
import app.ui.home.PeopleApi;
import app.ui.home.PeopleView;
import app.api.file.FileUploader;
import app.support.JsonUtils;

import java.util.List;

public class FilePresenter extends Presenter<AppendixView> implements PeopleView {
    public PeopleApi model = new FileUploader();

    public FilePresenter(AppendixView view) {
        super(view);
    }

    private void showFileList(String data) {
        // Only a null result counts as no data; an empty list is still passed to showAppendixes.
        List<AppendixFile> list = JsonUtils.getInstance().fromJsonList(data, AppendixFile.class);
        if (list == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showAppendixes(list);
    }

    private void showFile(String data) {
        // A null parse result shows the no-data hint and skips the selection.
        AppendixFile file = JsonUtils.getInstance().fromJson(data, AppendixFile.class);
        if (file == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showSelectedAppendix(file);
    }

    private void showFileUrl(String data) {
        // The data string is passed on without parsing or a null check.
        view.showAppendixName(data);
    }

    @Override
    public void uploadPhoto(String path, People person) {
        // The three calls differ only in handler. A photo upload shows the raw string, a file
        // upload parses one file, and finding files by ids parses a list.
        subscribe(model.uploadPhoto(path, person), view, view,this::showFileUrl);
    }

    @Override
    public void uploadFile(String path) {
        subscribe(model.uploadFile(path), view, view,this::showFile);
    }

    @Override
    public void findFilesByIds(List<String> ids) {
        subscribe(model.findFilesByIds(ids), view, view,this::showFileList);
    }

}
