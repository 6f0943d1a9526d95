/*
 * Searches schools by name and shows the matches in a SchoolListView. loadSchools subscribes to
 * the search with null in place of the two view arguments the other presenters pass. showSchools
 * parses a School list and shows it only when it is not null. A null result shows nothing and no
 * hint.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.School;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.SchoolListView;
import app.api.school.SchoolSearchService;
import app.support.JsonUtils;

import java.util.List;

public class SchoolPresenter extends Presenter<SchoolListView> {
    public SchoolSearchService schoolModel;

    public SchoolPresenter(SchoolListView schoolListView) {
        super(schoolListView);
        schoolModel = new SchoolSearchService();
    }

    public void loadSchools(String name) {
        // The two null arguments differ from other presenters, which pass the view in both places;
        // the search limit is fixed at 5.
        subscribe(schoolModel.searchSchool(name, 5), null, null, json -> showSchools(json));
    }

    private void showSchools(String json) {
        List<School> schools = JsonUtils.getInstance().fromJsonList(json, School.class);
        // An empty list still reaches showSchoolList; only null is skipped, with no no-data hint.
        if (schools != null) {
            view.showSchoolList(schools);
        }
    }
}
