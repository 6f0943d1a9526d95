/*
 * Points the shared news operations at the class news endpoint.
 */
package i.v.a.e.message;

public class ClassNewsApi extends NewsApiBase {

    @Override
    public String getUrlPath() {
        return "/message/classNews/";
    }
}
