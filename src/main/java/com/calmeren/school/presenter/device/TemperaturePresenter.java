/*
 * Loads pages of a person's temperature readings and uploads an image for a person by url.
 * Temperature replies are parsed as a Page of Temperature and shown, or the no-data hint is shown
 * on a null parse. The upload ignores its reply and only calls onImageUploaded.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.PersonNoteView;
import app.ui.monitor.TemperatureView;
import app.api.device.UserTemperatureApi;
import app.support.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.Temperature;
import com.calmeren.school.presenter.Presenter;

import java.lang.reflect.Type;

/**
 * @name TemperaturePresenter
 * 体温功能的中介者实现
 */
public class TemperaturePresenter extends Presenter<TemperatureView> implements PersonNoteView {
    public UserTemperatureApi temperatureSource;


    public TemperaturePresenter(TemperatureView view) {
        super(view);
        temperatureSource = new UserTemperatureApi();
    }

    private void showTemperatures(String data) {
        // The TypeToken keeps the generic Page<Temperature> type at runtime, so the page's items
        // are built as Temperature.
        Type type = new TypeToken<Page<Temperature>>() {
        }.getType();
        Page<Temperature> temperatures = JsonUtils.getInstance().fromJsonType(data, type);
        if (temperatures == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showTemperaturePage(temperatures);
    }

    /**
     * The response body is ignored. Success calls onImageUploaded.
     */
    private void onImageUploaded(String data) {
        view.onImageUploaded();
    }

    public void requestTemperatures(People user, RequestPage page) {
        // User and page go to getUserTemperature unchanged, and the reply is parsed as a Page of
        // Temperature.
        Presenter.subscribe(temperatureSource.getUserTemperature(user, page), view, view,
                data -> showTemperatures(data));
    }

    /**
     * Entry point from the PersonNoteView contract. People and url go to uploadImage unchanged.
     */
    @Override
    public void uploadImage(People people, String url) {
        Presenter.subscribe(temperatureSource.uploadImage(people, url), view,
                view, data -> onImageUploaded(data));
    }
}
