/*
 * Points the shared news operations at the school news endpoint.
 */
package i.v.a.e.message;

public class SchoolNewsApi extends NewsApiBase {

    @Override
    public String getUrlPath() {
        return "/message/schoolNews/";
    }
}
