/*
 * Loads the app edition. fetchEdition subscribes to the model's request, using the view as both
 * the loading view and the dialog callback. showEdition parses the returned JSON into an
 * AppEdition and shows it, or shows a no-data hint when parsing yields null.
 */
package com.calmeren.school.presenter.data;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.AppEdition;
import com.calmeren.school.presenter.Presenter;

import app.ui.home.EditionApi;
import app.ui.home.EditionDisplayView;
import app.ui.home.EditionView;
import app.api.file.AppEditionApi;
import app.support.JsonUtils;

public class AppPresenter extends Presenter<EditionDisplayView> implements EditionView {
    public EditionApi model = new AppEditionApi();

    public AppPresenter(EditionDisplayView view) {
        super(view);
    }

    private void showEdition(String data) {
        AppEdition edition = JsonUtils.getInstance().fromJson(data, AppEdition.class);
        if (edition == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showEdition(edition);
    }

    @Override
    public void fetchEdition() {
        subscribe(model.fetchEdition(), view, view,this::showEdition);
    }

}
