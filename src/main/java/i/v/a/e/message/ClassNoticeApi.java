/*
 * Points the shared news operations at the class notice endpoint.
 */
package i.v.a.e.message;

public class ClassNoticeApi extends NewsApiBase {

    @Override
    public String getUrlPath() {
        return "/message/classNotice/";
    }
}
