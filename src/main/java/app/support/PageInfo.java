/*
 * Holds a page number and page size, both starting at -1, plus a title and total.
 */
package app.support;

public class PageInfo {

    public int page = -1;

    public int pageSize = -1;

    public String title;

    public int total;
}
