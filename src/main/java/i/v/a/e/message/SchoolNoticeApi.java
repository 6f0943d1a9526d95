/*
 * Points the shared news operations at the school notice endpoint.
 */
package i.v.a.e.message;

public class SchoolNoticeApi extends NewsApiBase {

    @Override
    public String getUrlPath() {
        return "/message/schoolNotice/";
    }
}
