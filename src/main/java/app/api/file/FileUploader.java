/*
 * Uploads files and student photos as multipart forms and looks up stored files by id. The upload
 * paths build a form body from a local path and send it with httpApi.postBody. The lookup posts
 * JSON through requestSync. Every reply goes to handleResponse.
 */
package app.api.file;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.FileUtils;
import app.support.JsonUtils;
import app.ui.home.PeopleApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件板块 - 文件上传 Api
 */
public class FileUploader extends FileApiBase implements PeopleApi {

    @Override
    public Observable<SimpleResponses> uploadFile(String path) {
        return Observable.create(emitter -> doUploadFile(path, emitter));
    }

    @Override
    public Observable<SimpleResponses> findFilesByIds(List<String> ids) {
        return Observable.create(emitter -> requestFindByIds(ids, emitter));
    }

    @Override
    public Observable<SimpleResponses> uploadPhoto(String path, People people) {
        return Observable.create(emitter -> doUploadPhoto(path, people, emitter));
    }

    /**
     * 根据id查询服务器上文件
     *
     * @param ids     文件id
     * @param emitter 请求发射器
     */
    private void requestFindByIds(List<String> ids, final ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // The whole id list goes in one request under "ids".
        map.put("ids", ids);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/data/file/", "findByIds");
        handleResponse("findByIds", data, emitter);
    }

    /**
     * 上传文件，根据path对文件进行上传
     *
     * @param path    文件路径
     * @param emitter 请求发射器
     */
    private void doUploadFile(String path, final ObservableEmitter emitter) {
        File file = new File(path);
        // The form part carries the file's own name, without any directory.
        String name = file.getName();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is passed as the part body with a multipart/form-data media type, and no
        // file-type check is made.
        builder.addFormDataPart("file", name, RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file));

        SimpleResponses data = MyApplication.httpApi.postBody(builder.build(), "/data/file/", "uploadFile");
        handleResponse("uploadFile", data, emitter);
    }

    /**
     * 上传照片，根据path对照片进行上传
     *
     * @param path    照片路径
     * @param people  人员
     * @param emitter 请求发射器
     */
    private void doUploadPhoto(String path, People people, final ObservableEmitter emitter) {
        File file = new File(path);
        String fileName = file.getName();
        // Only the name sent to the server changes; the file on disk keeps its name. replace swaps
        // every ".jpeg" occurrence, so "a.jpeg" is sent as "a.jpg".
        if (".jpeg".equals(FileUtils.getExtension(fileName))) {
            fileName = fileName.replace(".jpeg", ".jpg");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every photo is labelled image/jpg whatever its real format.
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpg"), file));
        // Only a Student gets a studentId part; any other People sends just the file.
        if (people instanceof Student) {
            builder.addFormDataPart("studentId", people.getId());

        }
        // Photos use the uploadJpg method, not uploadFile.
        SimpleResponses data = MyApplication.httpApi.postBody(builder.build(), "/data/file/", "uploadJpg");
        handleResponse("uploadJpg", data, emitter);
    }
}
